/*
 * Sends the entity's MD5, name, download URL and type to saveUserApp and returns its response.
 */
package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CloudFileEntity
import cn.galtator.cloudphone.service.vo.CommonOSSReq
import com.chad.library.adapter.base.entity.MultiItemEntity

suspend fun CloudService.uploadToFileLibSaveApp(
    item: MultiItemEntity,
): BaseResponseV2<Unit> {
    // Throws ClassCastException unless the item is a CloudFileEntity.
    val file = item as CloudFileEntity
    // The arguments are positional, so their order must match CommonOSSReq's constructor.
    return saveUserApp(
        CommonOSSReq(
            file.fileMd5,
            file.fileName,
            file.downloadUrl,
            file.fileType,
            1,
        ),
    )
}
