/*
 * Forwards the given CreatePreorderRequest to createCloudPreOrder and returns its BaseResponseV2
 * of PrepayResponse unchanged, with no checks of its own.
 */
package cn.galtator.cloudphone.pay

import cn.galtator.cloudphone.create.request.CreatePreorderRequest
import cn.galtator.cloudphone.service.ServiceLocator
import cn.galtator.cloudphone.service.vo.BaseResponseV2

suspend fun fetchPreorder(
    createPreorderData: CreatePreorderRequest
): BaseResponseV2<PrepayResponse> {
    return ServiceLocator.api.createCloudPreOrder(createPreorderData)
}
