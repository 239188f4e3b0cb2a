/*
 * Wraps BuyProTaskRequestBlock in the request helper, which supplies the CloudService, and returns
 * the detail response to BuyProTaskAcceleratorTask for checking.
 */
package cn.galtator.cloudphone.activity.wallet

import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.PreOrderInfoData

/**
 * 刷新用户订单响应块
 *
 * @param fragment 钱包UI
 */
class BuyProTaskResponseBlock(private val fragment: PreSaleOrderFragment) {

    suspend operator fun invoke(): BaseResponseV2<PreOrderInfoData> {
        return request { service ->
            BuyProTaskRequestBlock(fragment).invoke(service)
        }
    }
}
