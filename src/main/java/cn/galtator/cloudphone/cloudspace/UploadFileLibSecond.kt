/*
 * Second step of adding a file to the library, which saves it for the user with its MD5, name,
 * download URL and type, and ossFlag set to 1.
 */
package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.ApiService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CloudFileEntity
import cn.galtator.cloudphone.service.vo.CommonOSSReq
import com.chad.library.adapter.base.entity.MultiItemEntity

suspend fun ApiService.uploadFileLibSecond(item: MultiItemEntity): BaseResponseV2<Unit> {
    // As in the first step, any other item type makes this cast throw.
    val cloudFileEntity = item as CloudFileEntity
    return saveUserApp(
        CommonOSSReq(
            cloudFileEntity.fileMd5,
            cloudFileEntity.fileName,
            cloudFileEntity.downloadUrl,
            cloudFileEntity.fileType,
            ossFlag = 1
        )
    )
}
