// Stand-in for the com.lanlatia.android checkout SDK (not served): the checkout entry. There is no
// payment service here, so every checkout ends unpaid, as when the shopper closes the payment
// sheet (Cancel). Only a test's own call to answerNextWith may make it answer otherwise.
package com.lanlatia.android

import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import com.lanlatia.android.core.Lanlatia
import com.lanlatia.android.core.LanlatiaPaymentStatus
import com.lanlatia.android.core.LanlatiaSession

object LanlatiaStarter {
    @Volatile
    private var nextStatus: LanlatiaPaymentStatus? = null

    /** For tests only: the status the next checkout answers with (once). */
    @JvmStatic
    fun answerNextWith(status: LanlatiaPaymentStatus) {
        nextStatus = status
    }

    @JvmStatic
    fun presentEntirePaymentFlow(
        activity: ComponentActivity,
        session: LanlatiaSession,
        paymentResultListener: Lanlatia.PaymentResultListener,
    ) {
        val status = nextStatus ?: LanlatiaPaymentStatus.Cancel
        nextStatus = null
        Handler(Looper.getMainLooper()).post { paymentResultListener.onCompleted(status) }
    }
}
