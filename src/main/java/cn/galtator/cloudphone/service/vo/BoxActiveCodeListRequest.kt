/*
 * Request body whose optional uuids list stays null unless assigned after construction.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

data class BoxActiveCodeListRequest(
  @SerializedName("uuids")
  var uuids: List<String>? = null
)
