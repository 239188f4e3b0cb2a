/*
 * Immutable pair of non-null msg and code strings, bound to same-named JSON keys.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

data class BoxActivateCodeFailCode(
    @SerializedName("msg")
    val msg: String,
    @SerializedName("code")
    val code: String
)
