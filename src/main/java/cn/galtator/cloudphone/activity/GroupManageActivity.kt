/*
 * Sends a batch unbind request through the shared request helper, routes errors to onUnbindError,
 * and passes any response to updateAfterUnbind.
 */
package cn.galtator.cloudphone.activity

import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.BatchMobileRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun GroupManageActivity.unBindMobileProxy(request: BatchMobileRequest) {
    val response = request<BaseResponseV2> {
        onRequest { unbindMobileRequest(request) }
        onError { onUnbindError(this@unBindMobileProxy) }
    } ?: return

    // A null result returns early above, so this runs only with a response, and always on the main
    // thread.
    withContext(Dispatchers.Main) { updateAfterUnbind(response) }
}
