/*
 * Requests the dictionary entries stored under the equipment_mark_type key through RequestHelper.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.RequestHelper
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.DictItem

/**
 * Callers receive the wrapped response as is and must check it.
 */
suspend fun fetchEquipmentMarkTypes(): BaseResponseV2<List<DictItem>> {
    return RequestHelper.request(false) { getDictList("equipment_mark_type") }
}
