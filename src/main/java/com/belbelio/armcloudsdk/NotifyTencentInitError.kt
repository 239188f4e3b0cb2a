/*
 * Reports a Tencent RTC initialization exception to the listener as ERROR_START_GENERAL. A null
 * exception message appears as "null" in the text.
 */
package com.belbelio.armcloudsdk

import com.belbelio.armcloudsdk.def.ErrorCode
import com.belbelio.armcloudsdk.innerapi.IPlayerListener

class NotifyTencentInitError(val listener: IPlayerListener, val e: Throwable) : () -> Unit {
    override fun invoke() {
        listener.onError(ErrorCode.ERROR_START_GENERAL, "Tencent RTC initialization failed: ${e.message}")
    }
}
