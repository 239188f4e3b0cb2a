package cn.galtator.cloudphone.mine

import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.BatchInstallListReq
import cn.galtator.cloudphone.service.vo.BatchInstallReq
import com.lxj.androidktx.core.toast
import com.galtator.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

private suspend fun AppListFragment.batchInstallTask(list: Ref.ObjectRef<ArrayList<BatchInstallListReq>>,) {
    // short pause before the request is sent
    delay(500)
    // Read after the delay, so a list swapped into the ref meanwhile is the one sent.
    val req = BatchInstallReq(true, list.element)
    val v: BaseResponseV2<Unit> =
        request { batchInstall(req) }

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
