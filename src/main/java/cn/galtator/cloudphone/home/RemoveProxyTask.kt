/*
 * Requests deletion of a proxy by id and routes failures to removeProxyCollector. A null result
 * returns early; otherwise the response goes to removeProxyResultUi on the main dispatcher.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Request remove proxy from pad
 * */
internal suspend inline fun removeProxyTask(proxyId: Int, fragment: ChooseIpFragment) {
    val response = vmosHttpRequest<BaseResponseV2<Unit>> {
        //请求移除IP
        call { ApiClient.service.removeProxy(proxyId) }
        onError { removeProxyCollector(fragment, it) }
    } ?: return
    //规范onSuccess 处理
    withContext(Dispatchers.Main) {
        // The withContext block supplies the CoroutineScope receiver that removeProxyResultUi
        // needs.
        removeProxyResultUi(fragment, response)
    }
}
