/*
 * Handles a folder-delete response by dismissing loading, passing any non-blank message with the
 * scope to armdevice_ai.armdevice_b, and reloading the history only when the response is OK.
 */
package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.vo.BaseResponseV2
import com.lxj.androidktx.core.armdevice_ai
import kotlinx.coroutines.CoroutineScope

internal suspend fun UploadListFragment.handleDeleteResult(
    scope: CoroutineScope,
    response: BaseResponseV2<Unit?>,
) {
    dismissLoading()
    if (response.msg.isNotBlank()) {
        armdevice_ai.armdevice_b(scope, response.msg)
    }
    if (response.isOk()) {
        reloadHistory(false)
    }
}
