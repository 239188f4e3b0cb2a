/*
 * Moves the selected ids into a folder, then on the main thread hides loading, shows any non-blank
 * message and, on success, refreshes the cloud space and upload history.
 */
package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.RequestHelper
import cn.galtator.cloudphone.service.vo.CloudFileFolderEntity
import cn.galtator.cloudphone.service.vo.MoveFolderRequest

import com.lxj.androidktx.core.armdevice_b

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun moveFolderWithRefresh(
    activity: CloudSpaceActivity,
    entity: CloudFileFolderEntity,
    ids: Ref.ObjectRef<List<Int>>,
    fragment: UploadListFragment
) {
    val response = RequestHelper.execute(false) {
        // ids.element is read when the request is built, and toList copies it, so the request
        // carries a snapshot of the current ids.
        val request = MoveFolderRequest(
            entity.directoryId,
            ids.element.toList()
        )
        moveFile(request)
    }
    if (response == null) {
        activity.hideLoading()
        return
    }
    withContext(Dispatchers.Main) {
        activity.hideLoading()
        if (!response.msg.isNullOrBlank()) {
            this.armdevice_b(response.msg)
        }
        if (response.isOk) {
            activity.refreshCloudSpaceAfterClick()
            fragment.reloadHistory(false)
        }
    }
}
