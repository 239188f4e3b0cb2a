package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

/**
 * 更换云机
 */
@Keep
data class AddReplacementEquipmentTaskReq(
    val equipmentIds: List<Int>? = null,//设备编号
    val targetConfigId: Int?=null//配置模板id
)
