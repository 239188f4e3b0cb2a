/*
 * Mutable holder for a file ID and a backup name, both null until set.
 */
package cn.galtator.cloudphone.service.vo

/**
 * 更新备份文件请求
 */
class UpdateBackupFileRequest {
    var fileId: String? = null      // 文件ID
    var backupName: String? = null  // 备份名称
}
