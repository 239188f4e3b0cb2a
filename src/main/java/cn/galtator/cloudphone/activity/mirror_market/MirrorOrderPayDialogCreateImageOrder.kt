package cn.galtator.cloudphone.activity.mirror_market

import cn.galtator.cloudphone.service.ServiceManager
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CreateImageOrderRequest

// 调用服务端接口创建镜像订单
internal suspend fun createImageOrderCall(
    request: CreateImageOrderRequest
): BaseResponseV2<String> = ServiceManager.apiService.createImageOrder(request)
