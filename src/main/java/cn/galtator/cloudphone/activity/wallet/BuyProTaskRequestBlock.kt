/*
 * Builds the pre-sale detail query from the fragment's current order number and sends it through
 * the service supplied by the caller.
 */
package cn.galtator.cloudphone.activity.wallet

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.PreOrderInfoData
import cn.galtator.cloudphone.service.vo.PreSaleDetailsRequest

/**
 * 刷新用户订单请求块
 *
 * @param fragment 钱包UI
 */
class BuyProTaskRequestBlock(private val fragment: PreSaleOrderFragment) {

    /**
     * The service comes from the request wrapper in BuyProTaskResponseBlock.
     */
    suspend operator fun invoke(service: CloudService): BaseResponseV2<PreOrderInfoData> {
        return service.getPreSaleNumDetail(PreSaleDetailsRequest(fragment.getOrderNo()))
    }
}
