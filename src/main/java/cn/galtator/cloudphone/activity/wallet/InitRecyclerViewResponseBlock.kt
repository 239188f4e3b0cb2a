/*
 * Runs InitRecyclerViewRequestBlock for the stored order number through request, which provides
 * the CloudService, and returns the detail response untouched for the caller to check.
 */
package cn.galtator.cloudphone.activity.wallet

import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.PreOrderInfoData

/**
 * 初始化订单数据响应块
 *
 * @param productNumber 订单号
 */
class InitRecyclerViewResponseBlock(private val productNumber: String) {

    suspend operator fun invoke(): BaseResponseV2<PreOrderInfoData> {
        return request { service ->
            InitRecyclerViewRequestBlock(productNumber).invoke(service)
        }
    }
}
