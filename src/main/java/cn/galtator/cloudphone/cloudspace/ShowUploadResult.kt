/*
 * Ends the fragment's loading state after an upload request, shows any non-blank response message,
 * and reloads the history on success.
 */
package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.vo.BaseResponseV2
import com.lxj.androidktx.core.armdevice_ai
import kotlinx.coroutines.CoroutineScope

fun CoroutineScope.showUploadResult(
    fragment: UploadListFragment,
    ret: BaseResponseV2<Unit>,
) {
    fragment.dismissLoading()
    ret.msg?.takeIf {
        it.isNotBlank()
    }?.let {
        armdevice_ai.armdevice_b(this, ret.msg)
    }
    when {
        // Only a successful response triggers reloadHistory.
        ret.isOk() -> fragment.reloadHistory(false)
    }
}
