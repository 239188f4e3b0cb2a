/*
 * Holds one device group as Gson reads it from JSON, with keys mapped through @SerializedName.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

/**
 * The false default for defaultGroup applies when Kotlin code builds the object. When Gson fills
 * it, a missing key still ends up false.
 */
data class BoxGroup(
    @SerializedName("groupName") val groupName: String,
    @SerializedName("createTime") val createTime: Long,
    @SerializedName("groupId") val groupId: Int,
    @SerializedName("updateTime") val updateTime: Long,
    @SerializedName("id") val id: Int,
    @SerializedName("sort") val sort: Int,
    @SerializedName("userId") val userId: Int,
    @SerializedName("status") val status: Int,
    @SerializedName("defaultGroup") val defaultGroup: Boolean = false
)
