/*
 * Calls getNewUserCountryList on the API service directly, without the request wrapper, and
 * returns its response unchanged.
 */
package cn.galtator.cloudphone

import cn.galtator.cloudphone.service.ServiceProvider
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.NewUserCountryDevice

suspend fun fetchNewUserCountryList(): BaseResponseV2<List<NewUserCountryDevice>> {
    return ServiceProvider.apiService().getNewUserCountryList()
}
