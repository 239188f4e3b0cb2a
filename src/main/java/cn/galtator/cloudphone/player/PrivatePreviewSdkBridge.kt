/*
 * Starts a private preview stream on the main thread and drops starts that have gone stale. start
 * checks the lease, builds the token, takes a new generation from the engine lifecycle and posts
 * the real start. The posted task runs only if the lease is still active and that generation is
 * still current. Failures in either step reach the listener as error 10000.
 */
package cn.galtator.cloudphone.player

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.belbelio.armcloudsdk.config.PhonePlayConfig
import com.belbelio.armcloudsdk.dto.ArmRtcTokenDto
import com.belbelio.armcloudsdk.innerapi.IPlayerListener

internal object PrivatePreviewSdkBridge {
    /**
     * Lazy, so the reflective lookup runs on the first start and inside its try block, where any
     * failure is reported.
     */
    private val sdkLazy = lazy { PrivatePreviewSdk() }
    private val mainHandlerLazy = lazy { Handler(Looper.getMainLooper()) }

    private val sdk get() = sdkLazy.value
    private val mainHandler get() = mainHandlerLazy.value

    fun start(
        config: PhonePlayConfig,
        allocation: PrivatePreviewAllocation,
        lease: PrivatePreviewLease.Lease,
        listener: IPlayerListener,
    ) {
        if (!lease.isActive()) return

        try {
            // Throws IllegalStateException when called off the main thread, and that exception is
            // reported through the listener.
            check(Looper.myLooper() == Looper.getMainLooper())
            // Every requireNotNull throws on a missing allocation field, while a null connectId
            // becomes an empty string.
            val token = ArmRtcTokenDto(
                requireNotNull(allocation.roomToken),
                requireNotNull(allocation.signalServer),
                allocation.effectiveVideoCodec(),
                requireNotNull(allocation.stuns),
                requireNotNull(allocation.turns),
                allocation.reportSdkLog,
                allocation.reportSdkTimeLog,
                allocation.connectId ?: "",
            )
            val sdk = sdk
            val lifecycle = sdk.lifecycle()
            val generation = lifecycle.begin()
            // Defers the start to a later turn of the main loop, so the lease and generation
            // checks run again at that time.
            mainHandler.post {
                startIfLeaseValid(lease, lifecycle, generation, sdk, config, listener, token)
            }
        } catch (exception: Exception) {
            listener.logFailure(exception)
        }
    }

    private fun startIfLeaseValid(
        lease: PrivatePreviewLease.Lease,
        lifecycle: PrivatePreviewSdkLifecycle,
        generation: Long,
        sdk: PrivatePreviewSdk,
        config: PhonePlayConfig,
        listener: IPlayerListener,
        token: ArmRtcTokenDto,
    ) {
        try {
            if (lease.isActive() && lifecycle.isCurrent(generation)) {
                sdk.start(config, listener, token, generation)
            }
        } catch (exception: Exception) {
            listener.logFailure(exception)
        }
    }

    private fun IPlayerListener.logFailure(exception: Exception) {
        Log.e("VMOS-Preview", "private SDK bridge failed: ${exception.javaClass.simpleName}")
        onError(
            10000,
            "私有流播放器初始化失败",
        )
    }
}
