/*
 * Wraps a pad code in a request object and sends it through the given API's cleanVipPadCode call,
 * returning the raw response unchecked.
 */
package cn.galtator.cloudphone.activity

import cn.galtator.cloudphone.service.ArmDeviceApi
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CheckVipPadCodeRequest
import cn.galtator.cloudphone.service.vo.CheckVipPadCodeResponse

suspend fun checkVipPadCode(
    service: ArmDeviceApi,
    padCode: String
): BaseResponseV2<CheckVipPadCodeResponse> {
    return service.cleanVipPadCode(CheckVipPadCodeRequest(padCode))
}
