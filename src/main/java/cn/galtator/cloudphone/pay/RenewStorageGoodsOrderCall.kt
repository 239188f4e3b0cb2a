/*
 * Holds one StorageOrder and sends it to renewStorageGoods when invoked with a CloudService.
 */
package cn.galtator.cloudphone.pay

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.StorageOrder

class RenewStorageGoodsOrderCall(
    private val order: StorageOrder
) {

    /**
     * This suspends until the service replies, and the reply is returned without being checked.
     */
    suspend operator fun invoke(service: CloudService): BaseResponseV2<String> = service.renewStorageGoods(order)
}
