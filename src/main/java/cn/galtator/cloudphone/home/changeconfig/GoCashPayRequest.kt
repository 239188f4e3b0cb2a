/*
 * Sends the cash-pay pre-order request by delegating straight to the service's createProOrder
 * call.
 */
package cn.galtator.cloudphone.home.changeconfig

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.CreatePreOrderReq

internal suspend inline fun CloudService.goCashPayRequest(req: CreatePreOrderReq) = createProOrder(req)
