/*
 * Fetches the backup and recovery history for one pad code through the shared service, returned
 * unchecked.
 */
package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.ServiceHolder
import cn.galtator.cloudphone.service.vo.BackupRecoverHistoryResponse

internal suspend fun CloudDateFragment.fetchBackupHistory(padCode: Int): BackupRecoverHistoryResponse {
    return ServiceHolder.service().getBackupRecoverHistory(padCode)
}
