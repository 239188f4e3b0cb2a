/*
 * Sends a batch uninstall request after a half-second pause. Then, on the main thread, it closes
 * the fragment's loading state and toasts a fixed string resource on success or the server's
 * message on failure.
 */
package cn.galtator.cloudphone.mine

import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vo.BatchUnInstallReq
import com.lxj.androidktx.core.toast
import com.galtator.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun unInstall(req: BatchUnInstallReq, fragment: MyAppListFragment) {
    delay(500)
    val response = request { uninstallApps(req) }
    if (response.isOk) {
        withContext(Dispatchers.Main) {
            fragment.dismissLoading()
            toast(fragment.resources.getString(R.string.N7))
        }
    } else {
        withContext(Dispatchers.Main) {
            fragment.dismissLoading()
            toast(response.msg)
        }
    }
}
