/*
 * Passes the storage order to the API's renewStorageGoods call and returns its result unchanged.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.ServiceFactory
import cn.galtator.cloudphone.service.vo.StorageOrder

suspend fun requestRenewStorage(
    storageOrder: StorageOrder
) =
    ServiceFactory.api.renewStorageGoods(storageOrder)
