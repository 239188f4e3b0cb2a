/*
 * Holds one status entry; its nullable integer flags become booleans.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class CvmStatusConfig(val name: String? = null,  // 状态名称
                           val cvmStatus: Int? = null,
                           val userOperation: Int? = null,  // 是否允许用户操作快云： 0-否 1-是
                           val copywriting: String? = null,  // 状态说明
                           val userGetInto: Int? = null, // 是否允许终端进入：0-否 1-是
) {
    /**
     * Only 1 yields true; null, 0 or any other number yields false, and canGetIn applies the same
     * rule.
     */
    fun canOp() = userOperation?.let { it == 1 } ?: false
    fun canGetIn() = userGetInto?.let { it == 1 } ?: false
}
