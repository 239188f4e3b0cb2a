/*
 * Wraps a non-null list of pad backup entries in one request object.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class UpdateCloudBackUpRequest(
    val vcPadBackupList: List<VcPadBackup>
)
