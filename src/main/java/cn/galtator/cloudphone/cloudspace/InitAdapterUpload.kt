/*
 * Runs the status update for one list item inside VmosHttpExecutor's request block and discards
 * the result.
 */
package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.VmosHttpExecutor
import com.chad.library.adapter.base.entity.MultiItemEntity

suspend fun initAdapterUpload(
    item: MultiItemEntity,
) {
    VmosHttpExecutor.execute {
        request {
            updateCloudFileStatus(item)
        }
    }
}
