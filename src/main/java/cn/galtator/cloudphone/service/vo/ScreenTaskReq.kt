/*
 * Bundles two nullable integer settings with a nullable list of string codes.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class ScreenTaskReq (
    val fullQuality: Int? = null,
    val scale: Int? = null,
    val instanceCodeList: List<String>? = null
)
