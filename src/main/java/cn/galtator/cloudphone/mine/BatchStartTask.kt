package cn.galtator.cloudphone.mine

import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vo.BatchUnInstallReq
import com.lxj.androidktx.core.toast
import com.galtator.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun AppListFragment.batchStartTask(req: BatchUnInstallReq) {
    // short pause before the request is sent
    delay(500)
    val result = request { restartApps(req) }
    // Failure toasts result.msg and success the fixed string; loading is dismissed on Main either way.
    if (result.isOk()) {
        withContext(Dispatchers.Main) {
            dismissLoading()
            toast(resources.getString(R.string.N7))
        }
    } else {
        withContext(Dispatchers.Main) {
            dismissLoading()
            toast(result.msg)
        }
    }
}
