/*
 * Wraps the service's folder-delete request, sending the entity's directory id as a string.
 */
package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.CloudFileFolderEntity

internal suspend fun CloudService.deleteFolderCall(entity: CloudFileFolderEntity) =
    deleteCloudFileFolder(entity.directoryId.toString())
