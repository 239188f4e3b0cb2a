package cn.galtator.cloudphone.home.changeconfig

import cn.galtator.cloudphone.service.ApiService
import cn.galtator.cloudphone.service.vo.CreatePreOrderReq

/**
 * Calls createUpOrDownProOrderInfo, while goCashPayRequest calls createProOrder with the same
 * request type.
 */
internal suspend inline fun ApiService.setUpRequest(req: CreatePreOrderReq) = createUpOrDownProOrderInfo(req)
