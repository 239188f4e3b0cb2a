/*
 * Opens a FolderSelectDialog from any Context and forwards the saved folder to onSave.
 */
package cn.galtator.cloudphone.home

import android.content.Context
import cn.galtator.cloudphone.service.vo.CloudFileFolderEntity

fun Context.showFolderSelect(
    folderList: List<CloudFileFolderEntity> = arrayListOf(),
    onSave: ((CloudFileFolderEntity) -> Unit)
) {
    FolderSelectDialog(this, folderList) { onSave(it) }.show()
}
