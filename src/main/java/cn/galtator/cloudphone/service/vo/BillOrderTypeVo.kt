/*
 * Bill type id and name, with a mutable selected flag defaulting to false.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class BillOrderTypeVo(
    val billType: Int? = null,
    val billTypeName: String? = null,
    var selected: Boolean = false,
)
