package cn.galtator.cloudphone.create.cvm

import cn.galtator.cloudphone.pay.PayInfo
import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.GetOrderInfoResp

/**
 * 拉取订单信息。
 *
 * @param payInfo 必须是 [PayInfo.Order]，否则类型转换异常向上传播。
 */
internal suspend fun CloudService.fetchOrderInfo(payInfo: PayInfo): BaseResponseV2<GetOrderInfoResp> =
    getOrderInfo((payInfo as PayInfo.Order).orderId)
