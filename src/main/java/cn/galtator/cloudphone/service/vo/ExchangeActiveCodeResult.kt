/*
 * Holds one code's exchange outcome parsed from JSON, with an optional reason text beside its
 * numeric status.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

data class ExchangeActiveCodeResult(
    @SerializedName("active_code")
    val activeCode: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("reason")
    val reason: String? = null,
) {
    /**
     * Only status 1 counts as success; 0 or any other value is a failure.
     */
    fun isSuccess(): Boolean = status == 1
}
