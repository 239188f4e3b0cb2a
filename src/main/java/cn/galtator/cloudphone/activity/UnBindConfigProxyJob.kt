/*
 * Runs the pad proxy request through safeRequest, sending errors to dismissGroupListDialog, and
 * hands any response to handleUnBindResult on the main thread.
 */
package cn.galtator.cloudphone.activity

import cn.galtator.cloudphone.service.safeRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.PadConfigProxyReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun GroupManageActivity.unBindConfigProxy(req: PadConfigProxyReq) {
    val respResult: BaseResponseV2<Unit>? = safeRequest {
        onRequest { configPadProxyCall(req) }
        onError { dismissGroupListDialog(it) }
    }
    // A null result stops here, so handleUnBindResult never runs.
    if (respResult == null) return
    // handleUnBindResult hides loading and may finish the activity, so it is switched to
    // Dispatchers.Main.
    withContext(Dispatchers.Main) { handleUnBindResult(respResult) }
}
