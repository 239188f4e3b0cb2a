/*
 * Moves the items with the given ids into the selected folder's directory, through one
 * MoveFolderRequest sent to moveFile.
 */
package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.CloudFileFolderEntity
import cn.galtator.cloudphone.service.vo.MoveFolderRequest
import java.util.ArrayList

suspend fun CloudService.moveFolder(selectFolderItem: CloudFileFolderEntity, ids: ArrayList<Int>) =
    moveFile(MoveFolderRequest(selectFolderItem.directoryId, ids))
