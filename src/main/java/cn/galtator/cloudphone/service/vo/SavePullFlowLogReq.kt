package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

/**
 * 保存流水记录
 */
@Keep
data class SavePullFlowLogReq(
    val padCode: String?=null,
    val durationConsumption: Int? = null,
    val padChannel: String ?=null,
)
