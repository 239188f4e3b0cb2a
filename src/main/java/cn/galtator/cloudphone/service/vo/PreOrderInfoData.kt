/*
 * Gson maps a pre-order summary onto this class: order counts, hours, total bought, a price as an
 * Int, a showUp flag and a list of pad codes. Each @SerializedName repeats the property name, so
 * renaming a property keeps the JSON key.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

data class PreOrderInfoData(
    @SerializedName("orderSize")
    val orderSize: Int,
    @SerializedName("orderNumber")
    val orderNumber: Int,
    @SerializedName("hoursNumber")
    val hoursNumber: Int,
    @SerializedName("totalBuyNumber")
    val totalBuyNumber: Int,
    @SerializedName("prePrice")
    val prePrice: Int,
    @SerializedName("showUp")
    val showUp: Boolean,
    @SerializedName("padCodes")
    val padCodes: List<String>
)
