/*
 * Request body holding one nullable task id, defaulting to empty.
 */
package cn.galtator.cloudphone.service.vo

data class PreSaleDetailsRequest(
    // 任务id
    var taskId: String? = ""
)
