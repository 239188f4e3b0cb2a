/*
 * Holds equipment details whose annotated JSON keys equal the property names, so renaming those
 * properties leaves serialized keys unchanged.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

data class EquipmentInfo(
    @SerializedName("equipmentId")
    val equipmentId: Int?,
    @SerializedName("signExpirationDate")
    val signExpirationDate: String?,
    @SerializedName("signExpirationTime")
    val signExpirationTime: Long?,
    @SerializedName("specStatus")
    val specStatus: Int,
    @SerializedName("padCode")
    val padCode: String?,
    @SerializedName("equipmentName")
    val equipmentName: String?,
    var deviceCode: String?
)
