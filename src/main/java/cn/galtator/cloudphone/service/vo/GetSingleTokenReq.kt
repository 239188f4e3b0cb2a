/*
 * Token request for listed instance codes, defaulting to an empty list and CONTROL grant.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class GetSingleTokenReq(
	val instanceCodeList: List<String>? = emptyList<String>(),
	val grantControl: String? = "CONTROL",
	val idleTime: Int? = null,
    val terminalType: String? = null
)
