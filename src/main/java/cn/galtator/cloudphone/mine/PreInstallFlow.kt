/*
 * Submits a preinstall for one market app and fires analytics events for the submit and then its
 * success or failure. The network call runs in the caller's coroutine context after a short pause.
 * Only the result handling moves to the main dispatcher, where the fragment's loading is dismissed
 * and the server message is toasted. On success the fragment's list is also refreshed.
 */
package cn.galtator.cloudphone.mine

import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vo.ListMarketResp
import cn.galtator.cloudphone.service.vo.PreReq
import com.lxj.androidktx.core.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun preInstallFlow(resp: ListMarketResp, fragment: AppListFragment) {
    // Suspends for 500 ms without blocking the thread.
    delay(500)
    val req = PreReq(resp.appId)
    Reporter.fireV2(
        REvent.appstore(
            "preinstall_submit",
            resp.appPkg,
            resp.appName,
            "appstore"
        )
    )
    val apiResult = request {
        addPreinstall(req)
    }
    if (apiResult.isOk()) {
        // Dismissing loading, toasting and refreshing touch the fragment's views, so they must run
        // on the main thread.
        withContext(Dispatchers.Main) {
            preInstallSuccess(resp, fragment, apiResult)
        }
    } else {
        withContext(Dispatchers.Main) {
            Reporter.fireV2(
                REvent.appstore(
                    "preinstall_submit_fail",
                    resp.appPkg,
                    resp.appName,
                    "appstore"
                )
            )
            fragment.dismissLoading()
            toast(apiResult.msg)
        }
    }
}

/** Success of a preinstall: the success event, loading closed, the server's message, the list loaded again. */
private fun preInstallSuccess(resp: ListMarketResp, fragment: AppListFragment, apiResult: BaseResponseV2<Unit>) {
    Reporter.fireV2(
        REvent.appstore(
            "preinstall_submit_success",
            resp.appPkg,
            resp.appName,
            "appstore"
        )
    )
    fragment.dismissLoading()
    fragment.toast(apiResult.msg)
    // Reloads the list only after loading is dismissed and the message is shown.
    fragment.refresh()
}
