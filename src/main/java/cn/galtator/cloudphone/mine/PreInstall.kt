/*
 * Submits a cloud file for preinstall after a half-second pause and shows the result on the main
 * thread. preInstall parses the file id, fires a submit event and sends the request. It then hands
 * the response to one of two private helpers, which fire an outcome event, close the fragment's
 * loading state and toast the server message.
 */
package cn.galtator.cloudphone.mine

import com.lxj.androidktx.core.toast
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import android.util.Log
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vo.CloudFileEntity
import cn.galtator.cloudphone.service.vo.PreReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun preInstall(cloudFileEntity: CloudFileEntity, fragment: MyAppListFragment) {
    delay(500)
    // A fileId that does not parse as a Long ends the call here. It is logged and loading is
    // closed, with no event and no request.
    val appId = try {
        cloudFileEntity.fileId.toLong()
    } catch (e: Exception) {
        Log.e(fragment.javaClass.simpleName, "preInstall: appId error")
        fragment.dismissLoading()
        return
    }
    val preReq = PreReq(appId = appId)
    // The submit event fires before the request, so it is recorded even when the request then
    // fails.
    Reporter.fireV2(
        REvent.appstore(
            "preinstall_submit",
            cloudFileEntity.packageName,
            cloudFileEntity.appName,
            "cloud-file"
        )
    )
    val response = request { addPreinstall2(preReq) }
    if (response.isOk) {
        // Both branches switch to Dispatchers.Main because the helpers touch the fragment and show
        // toasts.
        withContext(Dispatchers.Main) {
            showPreInstallSuccess(cloudFileEntity, fragment, response)
        }
    } else {
        withContext(Dispatchers.Main) {
            showPreInstallFailure(cloudFileEntity, fragment, response)
        }
    }
}

/** A preinstall went through: the success event, loading closed, the server's message, the list loaded again. */
private fun showPreInstallSuccess(entity: CloudFileEntity, fragment: MyAppListFragment, response: BaseResponseV2<Unit>) {
    Reporter.fireV2(REvent.appstore("preinstall_submit_success", entity.packageName, entity.appName, "cloud-file"))
    fragment.dismissLoading()
    fragment.toast(response.msg)
    fragment.refresh()
}

/** A preinstall was refused: the failure event, loading closed, the server's message. */
private fun showPreInstallFailure(entity: CloudFileEntity, fragment: MyAppListFragment, response: BaseResponseV2<Unit>) {
    Reporter.fireV2(REvent.appstore("preinstall_submit_fail", entity.packageName, entity.appName, "cloud-file"))
    fragment.dismissLoading()
    fragment.toast(response.msg)
}
