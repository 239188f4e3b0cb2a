/*
 * Applies a rename response to the upload list by dismissing loading and passing any message on,
 * then on success renaming the entity, refreshing its row and reloading the history.
 */
package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.CloudFileEntity
import com.lxj.androidktx.core.armdevice_ai
import kotlinx.coroutines.CoroutineScope

internal suspend fun UploadListFragment.handlePopListUpdate(
    scope: CoroutineScope,
    response: BaseResponse,
    entity: CloudFileEntity,
    name: String,
    oldFileId: Long,
) {
    dismissLoading()
    if (!response.msg.isNullOrBlank()) {
        armdevice_ai.armdevice_b(scope, response.msg)
    }
    if (response.isOk()) {
        entity.fileName = name
        // The row is matched by oldFileId, and a null adapter or no match gives -1, which skips
        // the row refresh.
        val index = uploadAdapter?.data
            ?.indexOfFirst { it is CloudFileEntity && it.fileId == oldFileId }
            ?: -1
        if (index >= 0) {
            uploadAdapter?.notifyItemChanged(index)
        }
        reloadHistory(false)
    }
}
