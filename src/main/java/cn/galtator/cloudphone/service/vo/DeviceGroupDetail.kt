/*
 * Holds one device's code, IP, name and group id, which Gson reads from the matching JSON keys.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

/**
 * The info list holds this device's EquipmentInfo entries.
 */
data class DeviceGroupDetail(
    @SerializedName("deviceCode")
    val deviceCode: String,
    @SerializedName("deviceIP")
    val deviceIP: String,
    @SerializedName("groupId")
    val groupId: Int,
    @SerializedName("deviceName")
    val deviceName: String,
    @SerializedName("info")
    val info: List<EquipmentInfo>
)
