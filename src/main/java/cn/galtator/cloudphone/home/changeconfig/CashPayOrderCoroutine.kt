/*
 * Creates a cash-pay change order by delegating directly to createUpOrDownOrder; the String
 * response body comes back unchanged.
 */
package cn.galtator.cloudphone.home.changeconfig

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CreateUpOrDownOrderReq

internal suspend fun CloudService.createCashPayOrder(
    req: CreateUpOrDownOrderReq
): BaseResponseV2<String> = createUpOrDownOrder(req)
