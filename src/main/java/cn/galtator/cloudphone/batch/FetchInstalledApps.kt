/*
 * Fetches installed apps for the given strings by wrapping them in a GetAppsReq and returning the
 * service's response unchanged.
 */
package cn.galtator.cloudphone.batch

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.GetAppsReq
import cn.galtator.cloudphone.service.vo.GetAppsResponse

suspend fun CloudService.fetchInstalledApps(triple: List<String>): BaseResponseV2<List<GetAppsResponse>> {
    return getListInstalledApp(GetAppsReq(triple))
}
