package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

/**
 * 批量安装任务列表请求
 */
@Keep
data class BatchInstallListReq(
    var equipmentId: String? = null,
    var padCode: String? = null,
    var taskContent: String? = null,
    var taskType: Long? = null,
)
