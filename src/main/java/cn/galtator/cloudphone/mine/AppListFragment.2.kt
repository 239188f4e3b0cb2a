package cn.galtator.cloudphone.mine

import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.BatchUnInstallReq
import cn.galtator.cloudphone.service.vo.ListMarketResp
import cn.galtator.cloudphone.service.vo.PreReq
import com.lxj.androidktx.core.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class AppListFragment {
    /**
     * Sends the uninstall request, then hides the loading indicator on both outcomes; only success
     * refreshes the list.
     */
    private suspend fun CoroutineScope.batchStop(req: BatchUnInstallReq, fragment: AppListFragment) {
        // Waits 500 ms before the request is sent.
        delay(500)
        val v: BaseResponseV2<Unit> = request {
            batchUnInstall(req)
        }
        if (v.isOk) {
            withContext(Dispatchers.IO) {
                fragment.dismissLoading()
                fragment.refresh()
            }
        } else {
            withContext(Dispatchers.IO) {
                fragment.dismissLoading()
                toast(v.msg)
            }
        }
    }

    private suspend fun CoroutineScope.cancelPreInstall(
        resp: ListMarketResp,
        fragment: AppListFragment,
    ) {
        delay(500)
        val req = PreReq(resp.appId)
        // Fired before the request, so the submit event is recorded even when the call fails.
        Reporter.fireV2(REvent.appstore("cancle_preinstall_submit", resp.appPkg, resp.appName, "appstore"))
        val v: BaseResponseV2<Unit> = request {
            cancelAppMarketPreinstall(req)
        }
        if (v.isOk) {
            withContext(Dispatchers.IO) {
                Reporter.fireV2(
                    REvent.appstore("cancle_preinstall_submit_success", resp.appPkg, resp.appName, "appstore")
                )
                fragment.dismissLoading()
                // Unlike batchStop, the server message is shown on success as well as on failure.
                toast(v.msg)
                fragment.refresh()
            }
        } else {
            withContext(Dispatchers.IO) {
                Reporter.fireV2(
                    REvent.appstore("cancle_preinstall_submit_fail", resp.appPkg, resp.appName, "appstore")
                )
                fragment.dismissLoading()
                toast(v.msg)
            }
        }
    }

}
