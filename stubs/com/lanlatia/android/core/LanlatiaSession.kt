// Stand-in for the com.lanlatia.android checkout SDK (not served): a checkout session for one payment
// intent, with its Google Pay options.
package com.lanlatia.android.core

import com.lanlatia.android.core.model.PaymentIntent

abstract class LanlatiaSession

class LanlatiaPaymentSession private constructor(
    val paymentIntent: PaymentIntent,
    val countryCode: String,
    val googlePayOptions: GooglePayOptions?,
    val requireBillingInformation: Boolean,
    val requireEmail: Boolean,
    val returnUrl: String?,
    val hidePaymentConsents: Boolean,
    val paymentMethods: List<String>?,
) : LanlatiaSession() {
    class Builder(
        private val paymentIntent: PaymentIntent,
        private val countryCode: String,
        private val googlePayOptions: GooglePayOptions? = null,
    ) {
        private var requireBillingInformation = true
        private var requireEmail = false
        private var returnUrl: String? = null
        private var hidePaymentConsents = false
        private var paymentMethods: List<String>? = null

        fun setRequireBillingInformation(require: Boolean) = apply { requireBillingInformation = require }
        fun setRequireEmail(require: Boolean) = apply { requireEmail = require }
        fun setReturnUrl(url: String?) = apply { returnUrl = url }
        fun setHidePaymentConsents(hide: Boolean) = apply { hidePaymentConsents = hide }
        fun setPaymentMethods(methods: List<String>?) = apply { paymentMethods = methods }
        fun build() = LanlatiaPaymentSession(
            paymentIntent, countryCode, googlePayOptions, requireBillingInformation, requireEmail,
            returnUrl, hidePaymentConsents, paymentMethods,
        )
    }
}

data class GooglePayOptions(
    val allowedCardAuthMethods: List<String>? = null,
    val billingAddressRequired: Boolean? = null,
    val billingAddressParameters: BillingAddressParameters? = null,
    val skipReadinessCheck: Boolean = false,
)

data class BillingAddressParameters(val format: Format? = null) {
    enum class Format { FULL }
}
