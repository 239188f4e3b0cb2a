/*
 * Logs an HTTP failure at info level; a null throwable is logged as "null".
 */
package com.belbelio.armcloudsdk

import com.galnolix.sdk.utils.ArmLog

class LogHttpFailure(val e: Throwable?) : () -> Unit {
    override fun invoke() {
        ArmLog.i("GalnoLixEngine", "onHttpFail throwable: ${e?.message}")
    }
}
