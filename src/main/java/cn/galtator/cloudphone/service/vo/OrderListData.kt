/*
 * Gson-mapped order page holding a shipmentsSize count and the OrderItem rows.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

data class OrderListData(
    @SerializedName("shipmentsSize") val shipmentsSize: Int,
    @SerializedName("list") val list: List<OrderItem>
)
