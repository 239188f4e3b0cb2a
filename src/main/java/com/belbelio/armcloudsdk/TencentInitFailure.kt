/*
 * Handles a failed Tencent SDK init. It builds one message from code and msg, logs it, and passes
 * it to the listener with error code 10001.
 */
package com.belbelio.armcloudsdk

import com.belbelio.armcloudsdk.innerapi.IPlayerListener
import com.blankj.utilcode.util.LogUtils

class TencentInitFailure(val code: Int, val msg: String, val listener: IPlayerListener) : () -> Unit {
    override fun invoke() {
        val message = "init TcrSdk failed:${code} msg:${msg}"
        LogUtils.iTag("GalnoLixEngine", "onFailure msg: $message")
        listener.onError(10001, message)
    }
}
