package com.belbelio.armcloudsdk

import com.belbelio.armcloudsdk.innerapi.IPlayerListener

/**
 * Uses code 10000; a null exception message is shown as "null".
 */
class NotifyTencentInitError(val listener: IPlayerListener, val e: Throwable) : () -> Unit {
    override fun invoke() {
        listener.onError(10000, "Tencent RTC initialization failed: ${e.message}")
    }
}
