/*
 * Sends the config change pre-order through createUpOrDownProOrderInfo; SetUp runs it inside
 * ServiceHelper.request.
 */
package cn.galtator.cloudphone.home.changeconfig

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.CreatePreOrderReq

internal suspend inline fun CloudService.setUpRequest(req: CreatePreOrderReq) = createUpOrDownProOrderInfo(req)
