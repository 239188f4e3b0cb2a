/*
 * Carries an equipment id, a target value and a hold-data flag; all three are nullable and default
 * to null.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class AddZoneChangeTaskReq(
    val equipmentId: Int? = null,
    val targetDc: String? = null,
    val holdDataFlag: Boolean? = null
)
