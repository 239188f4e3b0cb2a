/*
 * Groups pad items and pad backup items as two non-null lists in one request.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class UpdateCloudCloneRequest(
    val pads: List<PadItem>,
    val vcPadBackupList: List<VcPadBackupItem>
)
