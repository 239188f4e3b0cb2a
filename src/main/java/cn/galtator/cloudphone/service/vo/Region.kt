/*
 * Holds a display name and value pair, mapped by Gson to JSON keys name and value.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

data class Region(
    @SerializedName("name")
    val name: String,
    @SerializedName("value")
    val value: String
)
