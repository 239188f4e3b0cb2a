/*
 * Holds one task record with its device, pad, file, progress and result fields; several fields are
 * typed Any, so callers must cast them before use.
 */
package cn.galtator.cloudphone.upload.util.bean

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its members.
 */
@Keep
data class Task(
    val createTime: Any,
    val creater: String,
    val deviceIp: String,
    val equipmentId: Int,
    val fileDownloadUrl: String,
    val fileJson: Any,
    val modifier: Any,
    val modifyTime: Any,
    val padCode: String,
    val padIp: String,
    val padSn: String,
    val status: Int,
    val taskContent: String,
    val taskId: Long,
    val taskMsg: Any,
    val taskProgress: Any,
    val taskResult: Any,
    val taskType: Int
) {
    companion object {
        /**
         * 任务待处理
         */
        const val STATUS_PENDING = 1000

        /**
         * 任务处理中
         */
        const val STATUS_PROCESS = 1001

        /**
         * 任务成功
         */
        const val STATUS_SUCCESS = 1002

        /**
         * 任务失败
         */
        const val STATUS_FAILURE = 1003

    }
}
