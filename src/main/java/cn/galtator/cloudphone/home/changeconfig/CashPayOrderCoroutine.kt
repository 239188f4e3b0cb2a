package cn.galtator.cloudphone.home.changeconfig

import cn.galtator.cloudphone.service.ApiService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CreateUpOrDownOrderReq

/**
 * Delegates unchanged to createUpOrDownOrder; the data is String?, so callers must handle null.
 */
internal suspend fun ApiService.createCashPayOrder(
    req: CreateUpOrDownOrderReq
): BaseResponseV2<String?> = createUpOrDownOrder(req)
