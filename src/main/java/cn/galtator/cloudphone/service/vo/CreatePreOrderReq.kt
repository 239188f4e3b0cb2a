/*
 * Pre-order request body: the config id and task ids are required, and the mutable nested order
 * starts null.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

data class CreatePreOrderReq(
    @SerializedName("targetConfigId")
    val targetConfigId: Int,
    @SerializedName("taskIdList")
    val taskIdList: List<Int>,
    @SerializedName("order")
    var order: GoChargeReq? = null
)
