/*
 * Wraps the list of per-code exchange results read from a JSON response, empty when none is given.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

data class ExchangeActiveCodeListResponse(
    @SerializedName("list")
    val list: List<ExchangeActiveCodeResult> = emptyList(),
)
