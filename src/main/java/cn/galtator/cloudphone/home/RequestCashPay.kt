/*
 * Requests cash payment by sending the storage order to renewStorageGoods and returning its
 * response unchanged.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.ArmDeviceApi
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.StorageOrder

suspend fun ArmDeviceApi.requestCashPay(
    storageOrder: StorageOrder,
): BaseResponseV2<String> = renewStorageGoods(storageOrder)
