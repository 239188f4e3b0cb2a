/*
 * Wraps a non-null list of BoxActivateCodeFailCode entries under JSON key failCode.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

data class BoxActivateCodeFailData(
    @SerializedName("failCode")
    val failCode: List<BoxActivateCodeFailCode>
)
