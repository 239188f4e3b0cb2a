/*
 * Holds an equipment id, pad name, mark color and remark, which Gson maps to JSON keys identical
 * to the property names.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

data class ReMarkEquipment(
    @SerializedName("equipmentId")
    val equipmentId: Int,
    @SerializedName("padName")
    val padName: String,
    @SerializedName("markColor")
    val markColor: String,
    @SerializedName("markRemark")
    val markRemark: String
)
