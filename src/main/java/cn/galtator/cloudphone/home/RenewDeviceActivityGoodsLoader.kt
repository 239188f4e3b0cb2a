/*
 * Requests the monthly goods offered for renewal from the API by passing renew = true.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.CloudPhoneApi
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CloudGood

internal suspend fun fetchGoodList(
    api: CloudPhoneApi,
): BaseResponseV2<List<CloudGood>> {
    return api.getGoodMonthListNew(renew = true)
}
