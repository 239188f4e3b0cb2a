/*
 * Sends a remove-IP request for a pad through vmosHttpRequest and sends failures to
 * removeIpResultCollector. A null result ends the task early. Otherwise it switches to the main
 * dispatcher and dismisses the fragment's loading state. It passes response.msg to armdevice_b
 * only when the response is not ok.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.PadRemoveProxyReq
import com.lxj.androidktx.core.armdevice_b
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Request remove ip from pad
 * */
internal suspend inline fun removeIpTask(req: PadRemoveProxyReq, fragment: ChooseIpFragment) {
    val response = vmosHttpRequest<BaseResponseV2<Unit>> {
        //请求移除IP
        call { ApiClient.service.removeIpFromPad(req) }
        onError { removeIpResultCollector(fragment, it) }
    } ?: return
    //规范onSuccess 处理
    withContext(Dispatchers.Main) {
        fragment.dismissLoading()
        if (!response.isOk()) {
            armdevice_b(response.msg)
        }
    }
}
