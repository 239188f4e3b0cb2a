/*
 * Connects the Tencent SDK's AsyncCallback to the engine. Both outcomes go through
 * GalnoLixEngine.runForAttempt with this callback's attempt id, which receives a task that either
 * continues playback or reports the failure.
 */
package com.belbelio.armcloudsdk

import com.belbelio.armcloudsdk.config.PhonePlayConfig
import com.belbelio.armcloudsdk.innerapi.IPlayerListener
import com.galnolix.sdk.u406u4c0u4cf.RtcStartupTrace as StartupTrace
import com.tencent.tcr.sdk.api.AsyncCallback

class TencentStartCallback(
    val attemptId: Long,
    val config: PhonePlayConfig,
    val listener: IPlayerListener,
    val info: StartupTrace
) : AsyncCallback<Void> {
    override fun onSuccess(t: Void?) {
        GalnoLixEngine.runForAttempt(attemptId, TencentInitSuccess(attemptId, config, listener, info))
    }

    /**
     * The code and msg pass unchanged to TencentInitFailure, which builds the listener message
     * from them.
     */
    override fun onFailure(code: Int, msg: String) {
        GalnoLixEngine.runForAttempt(attemptId, TencentInitFailure(code, msg, listener))
    }

}
