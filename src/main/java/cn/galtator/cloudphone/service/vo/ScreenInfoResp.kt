/*
 * Holds one result entry whose four fields are all nullable and default to null.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class ScreenInfoResp(
    val taskId: Int? = null,
    val padCode: String? = null,
    val taskStatus: Int? = null,
    val url: String? = null
)
