/*
 * Runs a CloudService request for the chosen entity's file ids, then applies the result on the
 * Main dispatcher.
 */
package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.CloudFileFolderEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CloudSpaceFolderActivity.resolveEntityFileIds(
    entity: CloudFileFolderEntity,
    idsRef: Ref.ObjectRef<ArrayList<Int>?>
) {
    val ids = CloudService.request(false) {
        requestFileIds(entity, idsRef)
    }
    // A null result skips applyResolvedIds and calls onConfirmSelection directly on the current
    // coroutine context.
    if (ids == null) {
        onConfirmSelection()
        return
    }
    withContext(Dispatchers.Main) {
        applyResolvedIds(ids)
    }
}
