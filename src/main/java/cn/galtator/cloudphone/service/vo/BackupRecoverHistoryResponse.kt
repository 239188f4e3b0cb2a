/*
 * Response whose data holds backup or restore history entries; it extends BaseResponse, so it
 * inherits the shared code and message fields.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

/**
 * 恢复或备份记录列表
 */
@Keep
class BackupRecoverHistoryResponse(val data: List<BackupRecoverHistory>) : BaseResponse() {
    @Keep
    data class BackupRecoverHistory(
        val fileSize: Long,
        var supplierType: String? = null,
        val equipmentId: Int,
        val fileId: String,
        val model: String,
        val modifyTime: String?,
        val padCode: String,
        var padName: String,
        val status: Int,
        val taskId: Long,
        val taskType: Int,
        val fileType: Int
    )
}
