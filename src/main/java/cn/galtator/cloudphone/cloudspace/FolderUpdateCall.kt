/*
 * Wraps the service's folder-rename request, packing the directory id and new name into an
 * UpdateFolderNameRequest.
 */
package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.UpdateFolderNameRequest

internal suspend fun CloudService.folderUpdateCall(directoryId: Long, name: String) =
    updateFolderName(UpdateFolderNameRequest(directoryId, name))
