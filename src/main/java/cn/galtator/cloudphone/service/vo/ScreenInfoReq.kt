/*
 * Wraps a nullable list of Long task ids, null unless supplied.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class ScreenInfoReq(
    val taskIds: List<Long>? = null
)
