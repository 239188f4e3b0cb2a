/*
 * Forwards a storage order unchanged to the service's buyStorageGoods call.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.StorageOrder

suspend fun CloudService.goCashPayResponse(order: StorageOrder) = buyStorageGoods(order)
