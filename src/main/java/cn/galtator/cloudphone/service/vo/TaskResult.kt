package cn.galtator.cloudphone.service.vo

/**
 * Every field is nullable with a null default, so absent values stay null.
 */
class TaskResult {
    var padCode: String? = null
    var taskId: Long? = null

    /** Success/Failure/Timeout description */
    var taskResult: String? = null

    /** Task execution status */
    var taskStatus: Int? = null
}
