/*
 * Carries two nullable string lists, one executed and one unexecuted.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class ReplacePadRep(
    val executeList: List<String>? = null,
    val unexecutedList: List<String>? = null
)
