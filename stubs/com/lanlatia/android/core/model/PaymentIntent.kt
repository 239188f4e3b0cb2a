// Stand-in for the com.lanlatia.android checkout SDK (not served): the payment intent the server created.
package com.lanlatia.android.core.model

data class PaymentIntent(
    val id: String,
    val amount: Double,
    val currency: String,
    val clientSecret: String?,
)
