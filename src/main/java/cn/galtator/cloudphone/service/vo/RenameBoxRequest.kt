/*
 * Gson request body that pairs a new board name and remark with the list of device codes they
 * apply to.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

data class RenameBoxRequest(
    @SerializedName("newBoardName")
    val newBoardName: String,
    @SerializedName("remark")
    val remark: String,
    @SerializedName("deviceCodes")
    val deviceCodes: List<String>
)
