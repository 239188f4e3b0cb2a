/*
 * Holds a list of operations, each with show and click flags plus tip and toast text; Keep stops
 * shrinking from removing them.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class EquipmentOperateInfo(
    val operateInfos: List<OperateInfo>? = listOf()
) {

    @Keep
    data class OperateInfo(
        val opType: String? = "",
        val canShow: Boolean? = false,
        val canClick: Boolean? = false,
        val opTip: String? = "",
        val clickToast: String? = ""
    )

}
