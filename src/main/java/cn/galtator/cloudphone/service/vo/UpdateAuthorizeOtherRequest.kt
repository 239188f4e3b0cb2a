/*
 * Pairs a non-null list of device IDs with one permission string.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class UpdateAuthorizeOtherRequest(
    val equipmentIds: List<String>,//设备列表
    val permission: String,
)
