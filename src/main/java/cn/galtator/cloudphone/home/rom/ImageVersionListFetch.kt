/*
 * Builds the version-list request from the activity's extraData, sending the cloudVm pad code, or
 * null if any link is missing.
 */
package cn.galtator.cloudphone.home.rom

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.ImageVersionListResp

suspend fun fetchImageVersionList(api: CloudService, activity: ImageUpdateActivity): BaseResponseV2<ImageVersionListResp> {
    val extra = activity.extraData
    val padCode = extra?.cloudVm?.padCode
    // padCodes is always null.
    val padCodes = null
    return api.getImageVersionList(padCode, padCodes)
}
