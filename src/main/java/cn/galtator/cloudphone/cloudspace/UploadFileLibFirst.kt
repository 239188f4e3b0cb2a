/*
 * Asks the server whether a file, identified by its MD5 and type, already exists, as the first
 * step of adding it to the file library.
 */
package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.ApiService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CloudFileEntity
import cn.galtator.cloudphone.service.vo.CommonOSSReq
import com.chad.library.adapter.base.entity.MultiItemEntity

suspend fun ApiService.uploadFileLibFirst(item: MultiItemEntity): BaseResponseV2<Unit> {
    // The unchecked cast throws ClassCastException for any item that is not a CloudFileEntity.
    val cloudFileEntity = item as CloudFileEntity
    return checkAppExist(
        CommonOSSReq(
            fileMd5 = cloudFileEntity.fileMd5,
            fileType = cloudFileEntity.fileType
        )
    )
}
