/*
 * Wraps the task id for a batch lookup; taskId stays null until set.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class QueryBatchByTaskIdRequest(
    //批量导入任务id
    var taskId: String? = null,
)
