package cn.galtator.cloudphone.service.vo

import cn.galtator.cloudphone.service.CloudApiService
import cn.galtator.cloudphone.service.vo.BaseResponseV2

/**
 * The Boolean result comes back wrapped in BaseResponseV2, not unwrapped.
 */
suspend fun CloudApiService.fetchRenewStorageInfo(): BaseResponseV2<Boolean> =
    getRenewStorageInfo()
