/*
 * Unwraps the request held in the Ref.ObjectRef and passes it to CloudService.replaceDevice,
 * returning that response unchanged; being suspend, it must run in a coroutine.
 */
package cn.galtator.cloudphone.home.changezone

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.ReplaceDeviceRequest
import kotlin.jvm.internal.Ref

suspend fun replaceRegionResult(service: CloudService, params: Ref.ObjectRef<ReplaceDeviceRequest>): BaseResponseV2<String?> {
    val finalParams = params.element
    return service.replaceDevice(finalParams)
}
