// Stand-in for the com.lanlatia.android checkout SDK (not served): how a checkout ended.
package com.lanlatia.android.core

import com.lanlatia.android.core.exception.LanlatiaException

sealed class LanlatiaPaymentStatus {
    data class Success(val paymentIntentId: String) : LanlatiaPaymentStatus()
    data class InProgress(val paymentIntentId: String) : LanlatiaPaymentStatus()
    data class Failure(val exception: LanlatiaException) : LanlatiaPaymentStatus()
    object Cancel : LanlatiaPaymentStatus() {
        override fun toString() = "Cancel"
    }
}
