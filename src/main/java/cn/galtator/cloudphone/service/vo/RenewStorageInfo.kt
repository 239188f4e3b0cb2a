package cn.galtator.cloudphone.service.vo

import cn.galtator.cloudphone.service.CloudPhoneApiService
import cn.galtator.cloudphone.service.vo.BaseResponseV2

/**
 * The storage data comes back wrapped in BaseResponseV2, not unwrapped.
 */
suspend fun CloudPhoneApiService.fetchRenewStorageInfo(): BaseResponseV2<StorageDataV2> =
    getRenewStorageInfo()
