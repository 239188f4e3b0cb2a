/*
 * Removes the proxy with the given id through ProxyApi.request, passes the result's msg to
 * ToastUtils.armdevice_ax, and returns the response.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.ProxyApi
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import com.blankj.utilcode.util.ToastUtils

suspend fun removeProxyResult(id: Int): BaseResponseV2<Unit> {
    return ProxyApi.request {
        onRequest { removeProxyRequest(id) }
        onResult {
            ToastUtils.armdevice_ax(msg)
        }
    }
}
