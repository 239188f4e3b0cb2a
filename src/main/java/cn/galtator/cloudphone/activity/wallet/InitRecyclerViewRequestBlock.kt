/*
 * Sends the same detail query as BuyProTaskRequestBlock, but keyed by a number passed in at
 * construction instead of read from the fragment.
 */
package cn.galtator.cloudphone.activity.wallet

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.PreOrderInfoData
import cn.galtator.cloudphone.service.vo.PreSaleDetailsRequest

/**
 * 初始化订单数据请求块
 *
 * @param productNumber 订单号
 */
class InitRecyclerViewRequestBlock(private val productNumber: String) {

    /**
     * InitRecyclerViewResponseBlock supplies the service through request.
     */
    suspend operator fun invoke(service: CloudService): BaseResponseV2<PreOrderInfoData> {
        return service.getPreSaleNumDetail(PreSaleDetailsRequest(productNumber))
    }
}
