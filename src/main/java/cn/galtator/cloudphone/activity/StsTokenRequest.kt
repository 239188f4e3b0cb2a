/*
 * Fetches an STS token for the given pad code and optional supplier type through the shared API
 * service, suspending until the response arrives.
 */
package cn.galtator.cloudphone.activity

import cn.galtator.cloudphone.service.ServiceLocator
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.StsTokenResponse

internal suspend fun requestStsToken(
    padCode: String,
    supplierType: String?,
) : BaseResponseV2<StsTokenResponse> {
    return ServiceLocator.apiService().getStsTokenByPadCode(
        padCode = padCode,
        supplierType = supplierType,
    )
}
