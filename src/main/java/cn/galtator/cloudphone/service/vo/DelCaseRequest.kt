/*
 * Request body pairing two code lists, which Gson serializes under the given names.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

data class DelCaseRequest(
    @SerializedName("deviceCodes")
    val deviceCodes: List<String>,
    @SerializedName("padCodes")
    val padCodes: List<String>
)
