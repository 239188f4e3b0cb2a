/*
 * Gson turns this into a request body with a list of task ids and one target config id.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

data class PreOrderUpPriceRequest(
    @SerializedName("taskIdList")
    val taskIdList: List<Int>,
    @SerializedName("targetConfigId")
    val targetConfigId: Int
)
