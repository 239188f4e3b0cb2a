/*
 * Loads the order business type dictionary by passing the fixed key "order_business_type" through
 * requestSafely.
 */
package cn.galtator.cloudphone.activity.wallet

import cn.galtator.cloudphone.service.requestSafely
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.DictItem

/**
 * 响应数据
 */
internal suspend fun searchCloudMachineOrdersTypeList(): BaseResponseV2<List<DictItem>> {
    return requestSafely {
        getOrderBusinessTypes("order_business_type")
    }
}
