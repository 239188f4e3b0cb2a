/*
 * Requests the available proxy countries from the shared proxy API client and returns the wrapped
 * response as it arrives.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.ProxyCountryResponse

internal suspend fun BuyProxyFragment.fetchProxyCountries(): BaseResponseV2<List<ProxyCountryResponse>> = ApiClient.getProxyApi().getProxyCountry()
