package com.belbelio.armcloudsdk

import com.galnolix.sdk.core.ArmLogger

/**
 * Only logs; a null e or message is logged as "null".
 */
class LogHttpFailure(val e: Throwable?) : () -> Unit {
    override fun invoke() {
        ArmLogger.log("GalnoLixEngine", "onHttpFail throwable: ${e?.message}")
    }
}
