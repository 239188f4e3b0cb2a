/*
 * Holds a customer identifier that Gson maps to a snake_case JSON key.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

data class Customer(
    @SerializedName("merchant_customer_id")
    val merchantCustomerId: String
)
