/*
 * Holds one list of equipment ids; @Keep protects it from shrinking.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class DeleteUserEquipmentNewReq(val equipmentIdList: List<Int>)
