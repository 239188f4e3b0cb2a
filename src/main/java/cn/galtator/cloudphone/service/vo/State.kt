/*
 * Gson maps a place name and the list of its city names.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

data class State(
    @SerializedName("city")
    val city: List<String>,
    @SerializedName("name")
    val name: String
)
