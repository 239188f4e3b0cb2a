/*
 * Shows a live stream preview of a cloud VM inside a list item and forwards back, home and task
 * key presses to it. bind stores the VM and, when the pad code changes, tears down the previous
 * stream. refresh then calls connect, which runs a lifecycle coroutine that fetches a token, waits
 * for the SDK, and starts GalnoLixEngine. Each connection holds a playback lease, and every
 * suspension point and SDK callback checks it so a superseded session cannot report failures or
 * touch the views. connectedPadCode, lease and connectJob are shared with reportFailure and
 * deactivate, and clearing connectedPadCode is what lets a later tap or retry connect again.
 */
package cn.galtator.cloudphone.adapter

import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.constant.ElfPhoneErrorCode
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.helper.report.RtcReportSession
import cn.galtator.cloudphone.player.GalnoLixInitialization
import cn.galtator.cloudphone.player.RtcPlaybackOwnership
import cn.galtator.cloudphone.player.buildPlayConfig
import cn.galtator.cloudphone.player.playbackOwnership
import cn.galtator.cloudphone.service.ServiceRequests
import com.belbelio.armcloudsdk.GalnoLixEngine
import com.belbelio.armcloudsdk.bean.SystemKeyStrokeEnum
import com.belbelio.armcloudsdk.innerapi.IPlayerListener
import com.belbelio.armcloudsdk.innerapi.IStreamListener
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.androidktx.core.armdeviceInfo_g
import androidx.core.view.updateLayoutParams
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.ItemHomeCvmPenetrateBinding
import java.nio.ByteBuffer
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PenetrateVH(
    val mBinding: ItemHomeCvmPenetrateBinding,
    private val lifecycleOwner: LifecycleOwner
) : BaseViewHolder(mBinding.root), PreviewPresenter {
    private val controlPanel = PenetratePlaybackFeedback(mBinding, lifecycleOwner.lifecycleScope)
    var cloudVM: CloudVM? = null
        private set
    private var connectJob: Job? = null
    /**
     * Non-null from the start of connect until deactivate, so it works as the guard against
     * starting a second connection for this holder.
     */
    private var connectedPadCode: String? = null
    /**
     * Assigned inside the coroutine only after acquirePreview returns, so key presses before that
     * point are ignored.
     */
    private var lease: RtcPlaybackOwnership.Lease? = null
    private val rtcSession = RtcReportSession()

    init {
        mBinding.previewArea.setOnClickListener {
            // A tap connects only while the preview is visible and no connection is already in
            // progress or running.
            if (mBinding.previewArea.isShown && connectedPadCode == null) refresh()
        }
        mBinding.flBack.setOnClickListener { sendSystemKey(SystemKeyStrokeEnum.BACK) }
        mBinding.flHome.setOnClickListener { sendSystemKey(SystemKeyStrokeEnum.HOME) }
        mBinding.flTask.setOnClickListener { sendSystemKey(SystemKeyStrokeEnum.JOB) }
        // The retry shown with an error connects again.
        mBinding.btnRetry.setOnClickListener { if (connectedPadCode == null) refresh() }
    }

    override fun refresh() {
        val vm = cloudVM ?: return
        mBinding.flBack.armdeviceInfo_g(!vm.isKyyPod)
        mBinding.flTask.armdeviceInfo_g(!vm.isKyyPod)
        // A connection starts only for an Elf pod that can render a stream and only when this
        // holder is not already connected.
        if (vm.isElfPod && vm.canRenderStream() && connectedPadCode == null) connect(vm)
    }

    private fun connect(vm: CloudVM) {
        // A null or blank pad code leaves the holder idle with no loading state shown.
        val padCode = vm.padCode?.takeIf { it.isNotBlank() } ?: return
        val activity = ActivityUtils.getActivityByContext(mBinding.root.context) as? FragmentActivity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        Log.i(TAG, "activate pad=$padCode")
        // Set before the coroutine launches, so a refresh during the token request or SDK wait
        // does not start a duplicate connection.
        connectedPadCode = padCode
        rtcSession.start(padCode)
        // Captured once so every failure report for this attempt carries the same event id.
        val connectionId = rtcSession.eventId()
        controlPanel.showLoading()
        connectJob = lifecycleOwner.lifecycleScope.launch {
            val sessionLease = playbackOwnership.acquirePreview().also { lease = it }
            try {
                val response = ServiceRequests.request(false) {
                    getStsTokenByPadCode(vm.supplierType, padCode)
                }
                // The lease can be released while the request is suspended, so each resume checks
                // it again before acting.
                if (!sessionLease.isActive) return@launch
                val token = response.data?.token
                if (!response.isOk() || token.isNullOrBlank()) {
                    reportFailure(padCode, connectionId, "preview_access_failed", activity.getString(R.string.access_failed_message))
                    return@launch
                }
                val ready = GalnoLixInitialization.awaitReady()
                if (!sessionLease.isActive) return@launch
                // If the activity went away during the wait, the stream is torn down quietly
                // without an error report.
                if (activity.isFinishing || activity.isDestroyed) return@launch deactivate()
                if (!ready) return@launch reportFailure(padCode, connectionId, "sdk_init_timeout", activity.getString(R.string.timeout_message))

                val config = buildPlayConfig(
                    activity,
                    padCode,
                    token,
                    connectionId,
                    mBinding.rendererContainer,
                    1,
                    createStreamListener(sessionLease, padCode)
                )
                // The first-frame timeout is armed before start, so it also covers a start that
                // never produces video; the lease check keeps a late timeout from failing a newer
                // session.
                controlPanel.awaitFirstFrame {
                    if (sessionLease.isActive) {
                        reportFailure(padCode, connectionId, "preview_connect_timeout", activity.getString(R.string.timeout_message))
                    }
                }
                Log.i(TAG, "start pad=$padCode")
                GalnoLixEngine.start(config, createPlayerListener(sessionLease, padCode, connectionId))
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                if (!sessionLease.isActive) return@launch
                Log.e(TAG, "connection failed pad=$padCode type=${error::class.java.simpleName}")
                reportFailure(padCode, connectionId, "preview_connection_failed", activity.getString(R.string.connection_failed_message))
            }
        }
    }

    fun bind(data: CloudVM) {
        // Rebinding the same pad code keeps the running stream; only a different pad stops it.
        if (cloudVM?.padCode != data.padCode) deactivate()
        cloudVM = data
        // Posted so the heights are read after the views have been laid out.
        mBinding.rendererContainer.post {
            // Resize the renderer when it would not fit next to the content area
            if (mBinding.rendererContainer.height + mBinding.contentLayout.height > mBinding.iconImage.height) {
                val maxHeight = mBinding.iconImage.height - mBinding.contentLayout.height
                // The width is 9/16 of maxHeight using integer division, e.g. 320 gives 180.
                mBinding.rendererContainer.updateLayoutParams {
                    height = maxHeight
                    width = maxHeight * 9 / 16
                }
            }
        }
    }

    private fun sendSystemKey(key: SystemKeyStrokeEnum) {
        // Keys go to the engine only while this holder owns an active lease.
        if (lease?.isActive == true) GalnoLixEngine.sendKeyEvent(key)
    }

    private fun createPlayerListener(activeLease: RtcPlaybackOwnership.Lease, padCode: String, eventId: String) =
        object : IPlayerListener {
            override fun onServiceInit(map: Map<String, Any>?) {
                if (!activeLease.isActive) return
                // The ingest type is passed to the report session as the platform, and it may be
                // null.
                val ingest = map?.get("ingestType")
                Log.i(TAG, "service pad=$padCode platform=$ingest")
                rtcSession.updatePlatform(ingest)
            }
            override fun onPlaySuccess(videoStreamProfileId: Int) {
                if (!activeLease.isActive) return
                Log.i(TAG, "connected pad=$padCode")
                rtcSession.success(padCode)
            }
            override fun networkQualityRtt(rtt: Int) = Unit
            override fun onError(code: Int, msg: String) {
                // Posted so the lease check, the report and the UI changes run on the view's
                // thread.
                mBinding.root.post {
                    // Error -2016 is not reported as a failure
                    if (!activeLease.isActive || code == -2016) return@post
                    Log.w(TAG, "error pad=$padCode code=$code")
                    reportFailure(padCode, eventId, code.toString(), "${ElfPhoneErrorCode.describe(code)}($code)")
                }
            }
            override fun onNetworkChanged(connected: Int) = Unit
            override fun onWarning(code: Int, msg: String) = Unit
            override fun onMultiCloudPhoneJoin(padCode: String) = Unit
            override fun onMultiCloudPhoneLeave(padCode: String) = Unit
        }

    private fun createStreamListener(activeLease: RtcPlaybackOwnership.Lease, padCode: String) =
        object : IStreamListener {
            override fun onFirstRemoteVideoFrame(uid: String, width: Int, height: Int) {
                // The first frame ends the loading and timeout state, but only for the session
                // that still owns the lease.
                mBinding.root.post {
                    if (!activeLease.isActive) return@post
                    Log.i(TAG, "first frame pad=$padCode size=${width}x${height}")
                    controlPanel.stop()
                }
            }
            override fun onStreamConnectionStateChanged(state: Int, reason: Int) {
                if (activeLease.isActive) Log.i(TAG, "transport pad=$padCode state=$state reason=$reason")
            }
            override fun onScreenRotation(rotation: Int) = Unit
            override fun onFirstAudioFrame(uid: String) = Unit
            override fun onRemoteAudio(byteBuffer: ByteBuffer) = Unit
            override fun onVideoSizeChanged(uid: String, width: Int, height: Int) = Unit
            override fun onStreamPaused() = Unit
        }

    private fun reportFailure(padCode: String, eventId: String?, code: String, message: String) {
        // A null event id falls back to the session's current id.
        rtcSession.failed(padCode, code, message, eventId ?: rtcSession.eventId())
        deactivate()
        // The error is shown after deactivate, because deactivate first calls controlPanel.stop.
        controlPanel.showError(message)
    }

    override fun deactivate() {
        controlPanel.stop()
        connectJob?.cancel()
        connectJob = null
        // With no connected pad, only the panel and job are stopped. This makes the lease release,
        // session close and end report happen once per connection.
        val padCode = connectedPadCode ?: return
        connectedPadCode = null
        Log.i(TAG, "stop pad=$padCode")
        lease?.release()
        lease = null
        rtcSession.close(padCode)
        Reporter.fireV2(REvent.phone_play_end("failed", padCode))
    }

    private companion object {
        const val TAG = "VMOS-Preview"
    }
}
