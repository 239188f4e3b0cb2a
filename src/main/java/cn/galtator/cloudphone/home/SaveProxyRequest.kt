/*
 * Saves a proxy, choosing the endpoint by the activity's ipType: 0 uses saveProxy, any other value
 * uses saveDynamicGoodProxy.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.ApiServiceProvider
import cn.galtator.cloudphone.service.vo.SaveAndModifyProxyReq

internal suspend fun saveProxyRequest(
    activity: AddAndModifyProxyActivity,
    req: SaveAndModifyProxyReq
) = if (activity.ipType == 0)
    ApiServiceProvider.service.saveProxy(req)
else
    ApiServiceProvider.service.saveDynamicGoodProxy(req)
