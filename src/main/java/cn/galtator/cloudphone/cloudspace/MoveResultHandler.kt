/*
 * Handles a move reply in the UI: hides loading, shows any non-blank message, and closes the
 * activity only when the response is ok.
 */
package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.vo.BaseResponseV2
import com.lxj.androidktx.core.armdevice_b
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.handleMoveResult(
    activity: CloudSpaceFolderActivity,
    resp: BaseResponseV2<Unit>
) {
    activity.hideLoading()
    if (!resp.msg.isNullOrBlank()) {
        armdevice_b(resp.msg)
    }
    if (resp.isOk()) {
        activity.finish()
    }
}
