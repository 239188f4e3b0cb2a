/*
 * Fetches the user's order data, typed as PreOrderInfoData, from the API client's service in a V2
 * response.
 */
package cn.galtator.cloudphone.home.viewmodel

import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.PreOrderInfoData

private suspend fun fetchProOrder(): BaseResponseV2<PreOrderInfoData> {
    return ApiClient.getService().getProOrderByUser()
}
