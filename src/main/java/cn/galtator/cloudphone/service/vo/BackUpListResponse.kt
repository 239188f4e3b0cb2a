/*
 * Describes one backup record; every field is nullable with a null default, and type and status
 * are Ints, unlike the strings in BackUpListReq.
 */
package cn.galtator.cloudphone.service.vo

data class BackUpListResponse(
    val userId: String? = null,
    val padCode: String? = null,
    val createTime: String? = null,
    val backupName: String? = null,
    val backupPaasId: String? = null,
    val remark: String? = null,
    val padName: String? = null,
    val endTime: String? = null,
    val backupId: Int? = null,
    val backupType: Int? = null,
    val backupStatus: Int? = null,
    val deviceNumber: Int? = null,
    val taskId: Long? = null
)
