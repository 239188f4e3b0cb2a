/*
 * Pairs two non-null strings whose Gson JSON keys are fixed by SerializedName.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

data class ScreenshotData(
    @SerializedName("padCode")
    val padCode: String,
    @SerializedName("accessUrl")
    val accessUrl: String
)
