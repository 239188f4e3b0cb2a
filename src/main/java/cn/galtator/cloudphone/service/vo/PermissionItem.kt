/*
 * Holds a named permission key with a mutable selection flag.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class PermissionItem(
    val name: String,
    val key: String,
    var isSelect: Boolean = false
)
