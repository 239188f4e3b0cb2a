/*
 * Renews storage goods for a StorageOrder once an ArmDeviceApi is supplied.
 */
package cn.galtator.cloudphone.pay

import cn.galtator.cloudphone.service.ArmDeviceApi
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.StorageOrder

class RenewStorageGoodsLambda(private val order: StorageOrder) {
    /**
     * Each call reuses the constructor's order and returns the service response directly.
     */
    suspend operator fun invoke(service: ArmDeviceApi): BaseResponseV2<String> {
        return service.renewStorageGoods(order)
    }
}
