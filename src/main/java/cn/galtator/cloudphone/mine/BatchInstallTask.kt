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
    val req = BatchInstallReq(true, list)
    val v = request { addPadTaskByJiGuang(req) }

    // Both outcomes dismiss loading on Main; failure toasts v.msg instead.
    if (v.isOk()) {
        withContext(Dispatchers.Main) {
            dismissLoading()
            toast(resources.getString(R.string.N7))
        }
    } else {
        withContext(Dispatchers.Main) {
            dismissLoading()
            toast(v.msg)
        }
    }
}
