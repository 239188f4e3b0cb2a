/*
 * Continues startup once the Tencent SDK has initialized. It logs success and gives
 * GalnoLixEngine.playConnection a factory that builds the Tencent control with this attempt's
 * startup trace.
 */
package com.belbelio.armcloudsdk

import android.util.Log
import com.belbelio.armcloudsdk.config.PhonePlayConfig
import com.belbelio.armcloudsdk.innerapi.IPlayerListener
import com.galnolix.sdk.u406u4c0u4cf.RtcStartupTrace as StartupTrace

class TencentInitSuccess(
    val attemptId: Long,
    val config: PhonePlayConfig,
    val listener: IPlayerListener,
    val info: StartupTrace
) : () -> Unit {
    override fun invoke() {
        Log.i("GalnoLixEngine", "init TcrSdk success")
        // The control is not built here; CreateTencentControl leaves its construction to
        // playConnection.
        GalnoLixEngine.playConnection(attemptId, config, listener, CreateTencentControl(info))
    }
}
