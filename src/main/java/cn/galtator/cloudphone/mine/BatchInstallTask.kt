/*
 * Waits half a second, sends a batch install request for the given list, then on the main
 * dispatcher dismisses the fragment's loading indicator and toasts an outcome message.
 */
package cn.galtator.cloudphone.mine

import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.BatchInstallListReq
import cn.galtator.cloudphone.service.vo.BatchInstallReq
import com.lxj.androidktx.core.toast
import com.galtator.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun AppListFragment.batchInstallTask(list: ArrayList<BatchInstallListReq>) {
    // short pause before the request is sent
    delay(500)
    // The first argument is fixed to true, and the list is sent unchanged, with no check for
    // emptiness.
    val req = BatchInstallReq(true, list)
    val result = request { addPadTaskByJiGuang(req) }

    // Both outcomes dismiss loading on Main; failure toasts result.msg instead.
    if (result.isOk()) {
        withContext(Dispatchers.Main) {
            dismissLoading()
            // Success shows the resource string N7, not any text from the response.
            toast(resources.getString(R.string.N7))
        }
    } else {
        withContext(Dispatchers.Main) {
            dismissLoading()
            toast(result.msg)
        }
    }
}
