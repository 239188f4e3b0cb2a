/*
 * Invoking it sends the held sort list to ServiceHolder.cloudApi.updateEquipmentSort, not
 * ServiceManager, and returns the BaseResponse.
 */
package cn.galtator.cloudphone.home.viewmodel

import cn.galtator.cloudphone.service.ServiceHolder
import cn.galtator.cloudphone.service.vo.BaseResponse

/**
 * 更新云机排序请求
 *
 */
class UpdateSortCall(
    private val sortList: List<String>,
) {
    suspend operator fun invoke(): BaseResponse = ServiceHolder.cloudApi.updateEquipmentSort(sortList)
}
