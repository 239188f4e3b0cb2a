/*
 * Fetches the dictionary entries under the order_business_type key through the shared request
 * wrapper.
 */
package cn.galtator.cloudphone.activity.wallet

import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.DictItem

suspend fun loadOrderBusinessTypes(): BaseResponseV2<List<DictItem>> =
    request { getDictList("order_business_type") }
