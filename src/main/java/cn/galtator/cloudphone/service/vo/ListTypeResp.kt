/*
 * Holds one dictionary entry with label, value and sort order; every field is nullable.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class ListTypeResp(
    val dictCode: Long? = 0,
    val dictLabel: String? = "",
    val dictValue: String? = "",
    val listClass: String? = "",
    val isDefault: String? = "",
    val dictSort: Int? = 0,
)
