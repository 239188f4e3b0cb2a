/*
 * Runs one startup attempt. It finishes any trace that is still active and stores a new one. It
 * then either requests a token or starts a single session. The attempt id ties each step to
 * GalnoLixEngine.connections: an attempt that is no longer active stops early, and only a pending
 * attempt reports a failure.
 */
package com.belbelio.armcloudsdk

import androidx.fragment.app.FragmentActivity
import com.belbelio.armcloudsdk.config.PhonePlayConfig
import com.belbelio.armcloudsdk.def.ErrorCode
import com.belbelio.armcloudsdk.innerapi.IPlayerListener
import com.galnolix.sdk.core.SessionIds
import com.galnolix.sdk.u406u4c0u4cf.RtcStartupTrace as StartupTrace
import com.blankj.utilcode.util.SPUtils

class StartEngineTask(
    val listener: IPlayerListener,
    val config: PhonePlayConfig,
    val attemptId: Long,
) : () -> Unit {
    override fun invoke() {
        val info = StartupTrace(listener, config.mBuilder.padCode, config.mBuilder.telemetryConnectionId)
        runCatching {
            // The previous trace is finished under its own lock before the new one is stored as
            // active.
            GalnoLixEngine.activeStartupTrace?.let { previous ->
                synchronized(previous) {
                    previous.finish()
                }
            }
            GalnoLixEngine.activeStartupTrace = info
            // runCatching is inline, so this return leaves invoke itself, and the new trace stays
            // stored as active.
            if (!GalnoLixEngine.connections.isActive(attemptId)) return
            // The placeholder token means a real token has to be requested first
            if (config.mBuilder.token == "1x1x1x1") {
                GalnoLixEngine.requestToken(
                    config.mBuilder.context!!.get() as FragmentActivity?,
                    config,
                    listener,
                    attemptId
                )
            } else {
                GalnoLixEngine.initReport()
                // A missing or blank stored uuid falls back to a new id from SessionIds.create().
                val uuid = SPUtils.getInstance().getString("uuid")?.takeIf { it.isNotBlank() }
                GalnoLixEngine.toStartSingle(uuid ?: SessionIds.create(), config, listener, info, attemptId)
            }
        }.onFailure { e ->
            if (GalnoLixEngine.connections.isPending(attemptId)) {
                info.finish()
                runCatching {
                    GalnoLixEngine.connections.release(attemptId)
                }
                listener.onError(ErrorCode.ERROR_START_GENERAL, "RTC startup failed: ${e.message}")
            }
        }
    }
}
