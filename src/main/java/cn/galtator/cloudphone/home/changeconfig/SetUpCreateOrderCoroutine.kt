/*
 * Creates a set-up change order via createUpOrDownOrder2; setUpOrder calls it through requestApi
 * and checks isOk before finishing the activity.
 */
package cn.galtator.cloudphone.home.changeconfig

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CreateUpOrDownOrderReq
import cn.galtator.cloudphone.service.vo.CreateUpOrDownOrderResp

internal suspend fun CloudService.createSetUpOrder(
    req: CreateUpOrDownOrderReq
): BaseResponseV2<CreateUpOrDownOrderResp> = createUpOrDownOrder2(req)
