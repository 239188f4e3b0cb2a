/*
 * Suspends while PadService fetches ADB details for the current pad, whose response
 * applyAdbResponse can render.
 */
package cn.galtator.cloudphone.activity.ball

import cn.galtator.cloudphone.service.PadService
import cn.galtator.cloudphone.service.vo.AdbPadReq
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.GetAdbResp

suspend fun fetchAdbResponse(service: PadService): BaseResponseV2<GetAdbResp> {
    // Without a current pad or cloud VM, padCode is null and is still sent.
    val padCode = PadInfo.current()?.cloudVm()?.padCode
    return service.getPadAdb(AdbPadReq(padCode, true))
}
