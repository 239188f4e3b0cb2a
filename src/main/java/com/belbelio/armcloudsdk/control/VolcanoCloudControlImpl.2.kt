package com.belbelio.armcloudsdk.control

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.belbelio.armcloudsdk.R
import com.belbelio.armcloudsdk.config.Config
import com.belbelio.armcloudsdk.config.PhonePlayConfig
import com.belbelio.armcloudsdk.dto.VolcanoRtcRomDto
import com.belbelio.armcloudsdk.innerapi.ICloudControl
import com.belbelio.armcloudsdk.innerapi.ILocationService
import com.belbelio.armcloudsdk.innerapi.IMessageChannel
import com.belbelio.armcloudsdk.innerapi.IPlayerListener
import com.belbelio.armcloudsdk.innerapi.ScreenShotCallBack
import com.galnolix.sdk.u406u4c0u4cf.ByteFileWriter
import com.galnolix.sdk.u406u4c0u4cf.LocationTracker
import com.galnolix.sdk.core.LogUtil
import com.galnolix.sdk.u406u4c0u4cf.OnContextClickListener
import com.galnolix.sdk.u406u4c0u4cf.PadCodeResolver
import com.galnolix.sdk.core.RoomCallback
import com.galnolix.sdk.u406u4c0u4cf.RtcState
import com.galnolix.sdk.core.ServiceStopper
import com.galnolix.sdk.u406u4c0u4cf.VibrationHelper
import com.galnolix.sdk.u406u4c0u4cf.YuvConverter
import com.blankj.utilcode.util.StringUtils
import com.ss.bytertc.engine.RTCRoom
import com.ss.bytertc.engine.RTCRoomConfig
import com.ss.bytertc.engine.RTCVideo
import com.ss.bytertc.engine.UserInfo
import com.ss.bytertc.engine.data.RemoteStreamKey
import com.ss.bytertc.engine.mediaio.IRemoteEncodedVideoFrameObserver
import com.ss.bytertc.engine.mediaio.RTCEncodedVideoFrame
import com.ss.bytertc.engine.type.ChannelProfile
import java.io.File
import java.lang.ref.WeakReference
import kotlin.reflect.KFunction
import kotlin.reflect.jvm.isAccessible

class VolcanoCloudControlImpl(
    val roomDto: VolcanoRtcRomDto,
    val sessionId: String
) : ICloudControl {

    companion object {
        const val REQUEST_CODE = 18

        private const val TAG = "VolcanoCloudControlImpl"
    }

    var activityRef: WeakReference<FragmentActivity>? = null

    var handler = Handler(Looper.getMainLooper())

    /**
     * Calls deferred until a permission result, keyed by request code.
     */
    var pendingCalls = SparseArray<Pair<KFunction<Unit>, Array<out Any>>>()

    var messageChannel: IMessageChannel? = null

    var locationService: ILocationService? = null

    var renderView: OnContextClickListener? = null

    var playerListener: IPlayerListener? = null

    lateinit var serviceStopper1: ServiceStopper

    lateinit var serviceStopper2: ServiceStopper

    lateinit var serviceStopper3: ServiceStopper

    var rtcVideo: RTCVideo? = null

    var rtcRoom: RTCRoom? = null

    var phonePlayConfig: PhonePlayConfig? = null

    var roomCallback: RoomCallback? = null

    var screenShotData: ByteArray? = null

    var screenShotWidth: Int? = null

    var screenShotHeight: Int? = null

    var screenShotCallBack: ScreenShotCallBack? = null

    var dumpWriter: ByteFileWriter? = null

    lateinit var dumpFilePath: String

    val timeoutTask = Runnable {
        LogUtil.i(TAG, "加入房间超时|加入房间进行中")
    }

    // Writes every remote encoded video frame into an .h264 dump file
    fun registerRemoteVideoObserver() {
        rtcVideo?.registerRemoteEncodedVideoFrameObserver(object :
            IRemoteEncodedVideoFrameObserver {
            override fun onRemoteEncodedVideoFrame(key: RemoteStreamKey?, encodedVideoFrame: RTCEncodedVideoFrame) {
                if (dumpWriter == null) {
                    // The dump file is created lazily on the first frame, under the activity's
                    // files directory, named by the current time in milliseconds.
                    dumpFilePath = activityRef?.get()?.filesDir.toString() + File.separator + "dump_${System.currentTimeMillis()}" + ".h264"
                    dumpWriter = ByteFileWriter(dumpFilePath)
                }

                // Takes as many bytes as the buffer's capacity and reads them from its current
                // position.
                val bytes = ByteArray(encodedVideoFrame.buffer.capacity())
                encodedVideoFrame.buffer.get(bytes)
                dumpWriter!!.write(bytes)
            }
        })
    }

    fun reflectPermissionMethod(requestCode: Int) {
        LogUtil.d(TAG, "reflectPermissionMethod requestCode:${requestCode}")
        // The request code must have a stored entry, or destructuring the null lookup throws. The
        // pair is the deferred function and the arguments it was called with.
        val (func, args) = pendingCalls.get(requestCode)

        // Lets a stored private member be called through reflection.
        func.isAccessible = true
        if (args.isEmpty()) {
            func.call(this)
        } else {
            // The receiver goes first, then the saved arguments in the function's own parameter
            // order.
            func.call(this, *args)
        }
        // The entry is cleared only after the call returns, so a call that throws leaves it in
        // place.
        pendingCalls.remove(requestCode)
    }

    fun initView(activity: Activity, container: ViewGroup) {
        LogUtil.d(TAG, "initView")
        renderView = OnContextClickListener(activity)
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        renderView?.rtcVideo = rtcVideo
        renderView?.init(activity)
        renderView?.setupRoom(PadCodeResolver.resolve(phonePlayConfig), roomDto.token)
        renderView?.setVideoRotationMode(Config.RenderConfig.videoRotationMode)
        renderView?.setVideoRenderMode(Config.RenderConfig.videoRenderMode)
        // Clears the container so the render view is its only child.
        container.removeAllViews()
        container.addView(renderView, layoutParams)
    }

    fun initConfig(phonePlayConfig: PhonePlayConfig) {
        LogUtil.d(TAG, "initConfig  phonePlayConfig: $phonePlayConfig")
        // These write shared global settings. initView reads the render modes from Config, so this
        // must run first for them to take effect.
        Config.Settings.padCode = phonePlayConfig.mBuilder.padCode
        Config.Settings.enableCamera = phonePlayConfig.mBuilder.enableCamera
        Config.Settings.enableMic = phonePlayConfig.mBuilder.enableMic
        Config.Settings.enableCloudToRealPhone = phonePlayConfig.mBuilder.enableCloudToRealPhone
        Config.Settings.enableRealPhoneToCloud = phonePlayConfig.mBuilder.enableRealPhoneToCloud
        Config.Settings.enableGyroscopeSensor = phonePlayConfig.mBuilder.enableGyroscopeSensor
        Config.Settings.enableLocalKeyboard = phonePlayConfig.mBuilder.enableLocalKeyboard
        Config.Settings.enableCloudKeyboard = phonePlayConfig.mBuilder.enableCloudKeyboard
        Config.Settings.enableLocationService = phonePlayConfig.mBuilder.enableLocationService
        Config.Settings.autoRecycleTime = phonePlayConfig.mBuilder.autoRecycleTime
        Config.RenderConfig.videoRenderMode = phonePlayConfig.mBuilder.videoRenderMode
        Config.RenderConfig.videoRotationMode = phonePlayConfig.mBuilder.videoRotationMode
        Config.RenderConfig.streamType = phonePlayConfig.mBuilder.streamType
    }

    fun stopSystemService() {
        LogUtil.d(TAG, "stopSystemService")
        LocationTracker.stop()
        VibrationHelper.stop()
        // Each stopper is lateinit, so this throws if any of them was never assigned.
        serviceStopper1.stop()
        serviceStopper2.stop()
        serviceStopper3.stop()
    }

    fun joinRoom() {
        val roomConfig = RTCRoomConfig(
            ChannelProfile.CHANNEL_PROFILE_COMMUNICATION,
            false, true, true
        )
        RtcState.joinTime = System.currentTimeMillis()
        // After 5000 ms on the main looper this only logs that joining is still in progress. It
        // never cancels the join.
        handler.postDelayed(timeoutTask, 5000L)

        roomCallback?.onJoinStart()

        val result = rtcRoom?.joinRoom(
            roomDto.roomId,
            UserInfo.create(phonePlayConfig!!.mBuilder.userId, ""),
            roomConfig
        )

        // A missing room gives a null result, which counts as a failure reported with code -1.
        if (result == null || result != 0) {
            roomCallback?.onJoinError(result ?: -1, null)
            playerListener?.onError(
                10001,
                StringUtils.getString(R.string.JOIN_ROOM_FAILED)
            )
        }

        LogUtil.i(TAG, "加入房间 rRoomCode: ${rtcRoom?.roomId} result: $result")
    }

    fun toScreenShot() {
        LogUtil.d(TAG, "toScreenShot")
        // Without all three values, nothing is converted and the callback is not called.
        if (screenShotData == null || screenShotWidth == null || screenShotHeight == null) {
            return
        }
        YuvConverter.toBitmap(screenShotData!!, screenShotWidth!!, screenShotHeight!!, 1)
            ?.let { screenShotCallBack?.onScreenShot(it) }
    }
}
