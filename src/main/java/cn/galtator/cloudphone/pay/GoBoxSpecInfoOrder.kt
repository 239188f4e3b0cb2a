package cn.galtator.cloudphone.pay

import cn.galtator.cloudphone.service.CloudPhoneApi
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.BoxOrderPayRequest

/**
 * Returns the createBoxSpecOrder response as is; nothing here checks it, so the caller must.
 */
suspend fun goBoxSpecInfoOrder(cloudSpecInfoService: CloudPhoneApi, boxOrderPayRequest: BoxOrderPayRequest): BaseResponseV2<String> = cloudSpecInfoService.createBoxSpecOrder(boxOrderPayRequest)
