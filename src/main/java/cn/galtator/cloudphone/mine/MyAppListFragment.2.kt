package cn.galtator.cloudphone.mine

import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.service.ServiceHelper
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.BatchUnInstallReq
import cn.galtator.cloudphone.service.vo.CloudFileEntity
import com.lxj.androidktx.core.armdevice_b
import com.galtator.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Needed because ServiceHelper.request results are cast to BaseResponseV2<Unit> below.
 */
@Suppress("UNCHECKED_CAST")
class MyAppListFragment : BaseOldIMFragment2(), CloudFileAdapter.CloudFileListener {

    /**
     * 取消预装安装
     */
    private suspend fun CoroutineScope.cancelPreInstallSuccess(entity: CloudFileEntity, response: BaseResponseV2<Unit>) {
        Reporter.fireV2(
            REvent.appstore(
                event = "cancle_preinstall_submit_success",
                appPkgName = entity.packageName,
                appName = entity.appName,
                belongTo = "cloud-file"
            )
        )

        dismissLoading()
        armdevice_b(response.msg)
        // Only the success path reloads; the failure path leaves the list as it is.
        reloadList()
    }

    private suspend fun CoroutineScope.cancelPreInstallFailure(entity: CloudFileEntity, response: BaseResponseV2<Unit>) {
        Reporter.fireV2(
            REvent.appstore(
                event = "cancle_preinstall_submit_fail",
                appPkgName = entity.packageName,
                appName = entity.appName,
                belongTo = "cloud-file"
            )
        )

        dismissLoading()
        armdevice_b(response.msg)
    }

    private suspend fun batchStop(requested: BatchUnInstallReq) {
        delay(500)
        // Runs only after the 500 ms delay, on whatever dispatcher the caller uses.
        val result = ServiceHelper.request { batchUninstall(requested) } as BaseResponseV2<Unit>
        if (result.isOk()) {
            // Dismissing the loading and showing the message touch the UI, so both branches switch
            // to the main dispatcher.
            withContext(Dispatchers.Main) {
                dismissLoading()
                // On success a fixed string resource is shown instead of the server message.
                armdevice_b(resources.getString(R.string.N7))
            }
        } else {
            withContext(Dispatchers.Main) {
                dismissLoading()
                armdevice_b(result.msg)
            }
        }
    }

    private suspend fun batchStart(requested: BatchUnInstallReq) {
        delay(500)
        val response = ServiceHelper.request { batchStart(requested) } as BaseResponseV2<Unit>
        if (response.isOk()) {
            withContext(Dispatchers.Main) {
                armdevice_b(resources.getString(R.string.N7))
            }
        } else {
            withContext(Dispatchers.Main) {
                armdevice_b(response.msg)
            }
        }
    }
}
