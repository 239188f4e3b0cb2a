/*
 * Fetches the folder list, then switches to the Main dispatcher to show the folder picker, passing
 * idsRef through untouched.
 */
package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.vo.CloudFileFolderEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CloudSpaceFolderActivity.loadFolderSelection(idsRef: Ref.ObjectRef<ArrayList<Int>?>) {
    val folders = fetchFolderList()
    // A null or empty list stops here, so no dialog is shown.
    if (!folders.isNullOrEmpty()) {
        val folderRef = Ref.ObjectRef<List<CloudFileFolderEntity>>()
        // The list is boxed in a Ref because showFolderSelection takes its folders as a Ref
        // holder.
        folderRef.element = folders
        withContext(Dispatchers.Main) {
            showFolderSelection(folderRef, idsRef)
        }
    }
}
