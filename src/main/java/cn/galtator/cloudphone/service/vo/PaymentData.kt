/*
 * Holds one payment record read from JSON by Gson, with each Kotlin property bound to its
 * snake_case key through SerializedName. Amounts, currencies and payment method lists sit beside
 * nested Order and Customer objects, and timestamps and status stay plain strings.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

/**
 * Every property is non-null and has no default, so building this class directly in Kotlin needs
 * all eighteen values.
 */
data class PaymentData(
    @SerializedName("base_currency")
    val baseCurrency: String,
    @SerializedName("amount")
    val amount: Double,
    @SerializedName("merchant_order_id")
    val merchantOrderId: String,
    @SerializedName("available_payment_method_types")
    val availablePaymentMethodTypes: List<String>,
    @SerializedName("methods")
    val methods: List<String>,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("descriptor")
    val descriptor: String,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("captured_amount")
    val capturedAmount: Int,
    @SerializedName("return_url")
    val returnUrl: String,
    @SerializedName("base_amount")
    val baseAmount: Double,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("client_secret")
    val clientSecret: String,
    @SerializedName("request_id")
    val requestId: String,
    @SerializedName("order")
    val order: Order,
    @SerializedName("customer")
    val customer: Customer,
    @SerializedName("status")
    val status: String,
)
