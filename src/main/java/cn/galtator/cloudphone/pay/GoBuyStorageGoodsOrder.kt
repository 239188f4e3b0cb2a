/*
 * Sends a storage goods purchase to CloudPhoneApi.buyStorageGoods; unlike the cash order calls,
 * its response payload type allows null.
 */
package cn.galtator.cloudphone.pay

import cn.galtator.cloudphone.service.CloudPhoneApi
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.StorageOrder

suspend fun goBuyStorageGoodsOrder(cloudSpecInfoService: CloudPhoneApi, buyStorageGoodsReq: StorageOrder): BaseResponseV2<String?> = cloudSpecInfoService.buyStorageGoods(buyStorageGoodsReq)
