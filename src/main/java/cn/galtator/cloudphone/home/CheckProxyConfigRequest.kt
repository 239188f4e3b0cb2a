/*
 * Sends a proxy-config check request through the shared ApiServiceProvider service and returns its
 * typed response as is, with no error handling here.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.ApiServiceProvider
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CheckProxyConfigReq
import cn.galtator.cloudphone.service.vo.CheckProxyConfigResponse

internal suspend fun checkProxyConfigRequest(req: CheckProxyConfigReq): BaseResponseV2<CheckProxyConfigResponse> {
    return ApiServiceProvider.service.checkProxyConfig(req)
}
