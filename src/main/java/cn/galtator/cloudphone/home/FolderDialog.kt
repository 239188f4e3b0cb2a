/*
 * A Context extension that opens a FolderPickerDialog over the given folders and passes the chosen
 * folder entity to onSave.
 */
package cn.galtator.cloudphone.home

import android.content.Context
import cn.galtator.cloudphone.service.vo.CloudFileFolderEntity

fun Context.showFolderDialog(
    folderList: List<CloudFileFolderEntity> = arrayListOf(),
    onSave: (CloudFileFolderEntity) -> Unit
) {
    FolderPickerDialog(this, folderList) { entity -> onSave(entity) }.show()
}
