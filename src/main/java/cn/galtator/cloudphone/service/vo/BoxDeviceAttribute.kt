/*
 * Immutable Gson-mapped set of resource totals, two timestamps, deviceCode and id, all nullable so
 * that absent JSON keys leave the field null.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

/**
 * Both time fields are kept as raw strings and are not parsed into dates.
 */
data class BoxDeviceAttribute(
    //创建时间
    @SerializedName("createTime")
    val createTime: String?,
    @SerializedName("cpuTotal")
    val cpuTotal: Int?,
    @SerializedName("memoryTotal")
    val memoryTotal: Int?,
    @SerializedName("storageTotal")
    val storageTotal: Int?,
    //更新时间
    @SerializedName("updateTime")
    val updateTime: String?,

    @SerializedName("virtualMemoryTotal")
    val virtualMemoryTotal: Int?,

    @SerializedName("deviceCode")
    val deviceCode: String?,

    @SerializedName("id")
    val id: Int?
)
