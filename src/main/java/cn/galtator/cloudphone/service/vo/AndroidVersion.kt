/*
 * Holds one Android version entry read by Gson, with each JSON key bound by name. Kotlin marks
 * every field non-null, but Gson does not check this, so a missing key can leave a null or zero
 * behind.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AndroidVersion(
    @SerializedName("id")
    val id: Int,
    @SerializedName("androidCode")
    val androidCode: Int,
    @SerializedName("androidName")
    val androidName: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("defaultSelected")
    val defaultSelected: Int,
    @SerializedName("version")
    val version: Int
)
