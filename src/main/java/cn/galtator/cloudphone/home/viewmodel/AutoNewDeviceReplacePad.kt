/*
 * Exposes CloudService.replacePad under another name, passing the request through and returning
 * the server response unchanged.
 */
package cn.galtator.cloudphone.home.viewmodel

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.ReplacePadRep
import cn.galtator.cloudphone.service.vo.ReplacePadReq

suspend fun CloudService.autoNewDeviceReplacePad(replacePadReq: ReplacePadReq): BaseResponseV2<ReplacePadRep> {
    return this.replacePad(replacePadReq)
}
