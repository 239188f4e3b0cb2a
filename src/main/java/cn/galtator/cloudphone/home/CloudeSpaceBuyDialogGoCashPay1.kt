package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.ApiService
import cn.galtator.cloudphone.service.vo.StorageOrder

/**
 * Returns whatever buyStorageGoods returns for this order, unchanged.
 */
suspend fun ApiService.goCashPayResponse(order: StorageOrder) = buyStorageGoods(order)
