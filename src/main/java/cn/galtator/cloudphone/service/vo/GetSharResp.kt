/*
 * Holds a pad's share record: token, expiry, status and ids, each defaulting to null.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class GetSharResp(
	val shareEquipmentId: String? = null,
	val shareToken: String? = null,
	val shareExpirationTime: String? = null,
	val padCode: String? = null,
	val shareStatus: Int? = null,
	val shareId: Int? = null
)
