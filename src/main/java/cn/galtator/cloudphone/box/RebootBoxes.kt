/*
 * Asks the server to reboot the given boxes. A failed request hides the loading view and toasts
 * its message. A null result ends the call without showing anything.
 */
package cn.galtator.cloudphone.box

import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.BoxResetRequest
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BoxManagerFragment.rebootBoxes(ids: List<String>) {
    val result = vmosHttpRequest<BaseResponseV2<Unit>> {
        request { ApiClient.cloudApi.rebootBoxes(BoxResetRequest(ids)) }
        onError {
            dismissLoading()
            ToastUtils.showShort(it.message)
        }
    } ?: return
    // Switches to the main thread because the result handler hides the loading view and refreshes
    // the list.
    withContext(Dispatchers.Main) {
        showResetBoxesResult(this, result)
    }
}
