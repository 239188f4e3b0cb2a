/*
 * One backup record with ids, timestamps, file size and status; endTime is typed Any, so it
 * accepts any value.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class GetVcPadBackUpListRequestItem(
    val androidVersionCode: Int,
    val backupId: String,
    val beginTime: String,
    val configId: Int,
    val createTime: String,
    val endTime: Any,
    val equipmentId: Int,
    val fileId: Int,
    val fileSize: Long,
    val id: Int,
    val modifyTime: String,
    val name: String,
    val padCode: String,
    val status: Int,
    val taskId: String,
    val userId: Int,
    var isCheck: Boolean = false,
)
