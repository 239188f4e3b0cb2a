/*
 * Forwards a pad proxy request to the service's configPadProxy; unBindConfigProxy uses it as the
 * request block given to safeRequest.
 */
package cn.galtator.cloudphone.activity

import cn.galtator.cloudphone.service.ServiceProvider
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.PadConfigProxyReq

internal suspend fun configPadProxyCall(req: PadConfigProxyReq): BaseResponseV2<Unit> =
    ServiceProvider.service.configPadProxy(req)
