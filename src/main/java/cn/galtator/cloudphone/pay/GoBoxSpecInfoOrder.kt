/*
 * Forwards a box spec order request to ArmDeviceApi.createBoxSpecOrder and returns its response
 * unchanged; callers must be in a coroutine.
 */
package cn.galtator.cloudphone.pay

import cn.galtator.cloudphone.service.ArmDeviceApi
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.BoxOrderPayRequest

suspend fun goBoxSpecInfoOrder(cloudSpecInfoService: ArmDeviceApi, boxOrderPayRequest: BoxOrderPayRequest): BaseResponseV2<String> = cloudSpecInfoService.createBoxSpecOrder(boxOrderPayRequest)
