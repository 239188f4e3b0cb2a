package cn.galtator.cloudphone.mine

import cn.galtator.cloudphone.service.RequestHelper
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.BatchInstallListReq
import cn.galtator.cloudphone.service.vo.BatchInstallReq
import cn.galtator.cloudphone.service.vo.BatchUnInstallReq
import com.lxj.androidktx.core.armdevice_ai
import com.galtator.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class MyAppListFragment {

    private suspend fun CoroutineScope.requestBatchUninstall(req: BatchUnInstallReq): BaseResponseV2<Unit> {
        return RequestHelper.request {
            batchUninstall(req)
        }
    }

    /**
     * Does not switch dispatcher itself, so call it from the main thread.
     */
    private fun CoroutineScope.showBatchStartSuccess() {
        dismissLoading()
        armdevice_ai.armdevice_b(this, resources.getString(R.string.N7))
    }

    private fun CoroutineScope.showBatchStartFailure(resp: BaseResponseV2<Unit>) {
        dismissLoading()
        armdevice_ai.armdevice_b(this, resp.msg)
    }

    private suspend fun CoroutineScope.batchInstall(installList: Ref.ObjectRef<ArrayList<BatchInstallListReq>>) {
        delay(500)
        // The list is read from the ref only after the delay, so anything stored into it during
        // that half second is sent. isUpdateApk is false.
        val imageVersion = BatchInstallReq(isUpdateApk = false, items = installList.element)
        RequestHelper.request<List<Unit>> {
            addPadTaskByJiGuang(imageVersion)
        }.also {
            // Both branches close the loading indicator before showing either the N7 string or the
            // server's msg, on Dispatchers.Main.
            withContext(Dispatchers.Main) {
                if (it.isOk()) {
                    dismissLoading()
                    armdevice_ai.armdevice_b(this, resources.getString(R.string.N7))
                } else {
                    dismissLoading()
                    armdevice_ai.armdevice_b(this, it.msg)
                }
            }
        }
    }
}
