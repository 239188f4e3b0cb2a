/*
 * Asks the cloud service for file info keyed by the entity's MD5 and file type, and returns its
 * response unchanged.
 */
package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CloudFileEntity
import cn.galtator.cloudphone.service.vo.CommonOSSReq
import com.chad.library.adapter.base.entity.MultiItemEntity

suspend fun CloudService.uploadToFileLibFileInfo(
    item: MultiItemEntity,
): BaseResponseV2<Unit> {
    // Throws ClassCastException unless the item is a CloudFileEntity.
    val file = item as CloudFileEntity
    return getFileInfo(
        CommonOSSReq(
            file.fileMd5,
            type = file.fileType,
        ),
    )
}
