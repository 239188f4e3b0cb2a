/*
 * Gson maps a dynamic proxy purchase request to and from JSON, giving the goods id, quantity and
 * auto-renew value.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

/**
 * groupCode defaults to an empty string and order to null, and both are var so they can be filled
 * in after construction.
 */
data class DynamicProxyOrder(
    @SerializedName("goodId")
    val goodId: Int,

    @SerializedName("goodNum")
    val goodNum: Int,

    @SerializedName("autoRenewOrder")
    val autoRenewOrder: Int,

    @SerializedName("groupCode")
    var groupCode: String? = "",

    @SerializedName("order")
    var order: GoChargeReq? = null,
)
