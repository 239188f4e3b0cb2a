/*
 * Request body that updates a group's name and sort position.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

data class UpdateGroupRequest constructor(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("groupName")
    val groupName: String,
    @SerializedName("sort")
    val sort: Int
)
