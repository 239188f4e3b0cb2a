package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Sends the delete request; a null result means the error callback already handled it.
internal suspend fun ChooseDynamicIpFragment.delProxy(id: Int) {
    val result = vmosHttpRequest<BaseResponseV2<Unit>> {
        request { delProxyRequest(id) }
        onError { error -> handleDelProxyError(error) }
    } ?: return
    // The result handler touches the adapter and views, so it runs on Main and receives that
    // block's scope.
    withContext(Dispatchers.Main) {
        handleDelProxyResult(this, result)
    }
}
