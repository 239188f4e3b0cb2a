/*
 * Opens the folder picker dialog and, for each pick, resolves that entity's file ids in a
 * background coroutine.
 */
package cn.galtator.cloudphone.cloudspace

import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.home.FolderSelectDialogs
import cn.galtator.cloudphone.service.vo.CloudFileFolderEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun CloudSpaceFolderActivity.showFolderSelection(
    folderRef: Ref.ObjectRef<List<CloudFileFolderEntity>>,
    idsRef: Ref.ObjectRef<ArrayList<Int>?>
) {
    // The dialog gets a copy of the list. Each pick launches an IO coroutine in lifecycleScope,
    // which is cancelled when the activity is destroyed.
    FolderSelectDialogs.show(this, folderRef.element.toList()) { entity ->
        lifecycleScope.launch(Dispatchers.IO) {
            resolveEntityFileIds(entity, idsRef)
        }
    }
}
