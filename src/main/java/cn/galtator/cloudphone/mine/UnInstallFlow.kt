/*
 * Sends a batch uninstall request after a 500 ms pause. On the main dispatcher it then dismisses
 * the fragment's loading and shows a toast.
 */
package cn.galtator.cloudphone.mine

import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vo.BatchUnInstallReq
import com.lxj.androidktx.core.toast
import com.galtator.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun unInstallFlow(req: BatchUnInstallReq, fragment: AppListFragment) {
    delay(500)
    val apiResult = request {
        uninstallApps(req)
    }
    if (apiResult.isOk()) {
        withContext(Dispatchers.Main) {
            fragment.dismissLoading()
            // Unlike the failure branch, the success text comes from app resources and not from
            // the server response.
            toast(fragment.resources.getString(R.string.uninstall_success))
        }
    } else {
        withContext(Dispatchers.Main) {
            fragment.dismissLoading()
            toast(apiResult.msg)
        }
    }
}
