package cn.galtator.cloudphone.home.rom

import cn.galtator.cloudphone.service.ApiService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.ImageVersionListResp

suspend fun fetchImageVersionList(api: ApiService, activity: ImageUpdateActivity): BaseResponseV2<ImageVersionListResp> {
    val extra = activity.extraOrNull()
    val padCode = extra?.vm?.padCode
    val padCodes = null
    // padCodes is always null, and padCode is null when the activity has no extra or vm.
    return api.getImageVersionList(padCode, padCodes)
}
