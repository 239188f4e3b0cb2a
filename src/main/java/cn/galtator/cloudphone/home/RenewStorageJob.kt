/*
 * Sends the dialog's storage order for renewal. Failures go to handleRenewError, and a returned
 * response goes to showRenewResult. Nothing is sent when the dialog has no order.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun renewStorage(
    dialog: CloudeSpaceRenewDialog
) {
    val storageOrder = dialog.order ?: return
    vmosHttpRequest<BaseResponseV2<String>> {
        request {
            requestRenewStorage(storageOrder)
        }
        onError {
            handleRenewError(dialog, it)
        }
    }?.let {
        // The result dialog and toast are shown on the main dispatcher.
        withContext(Dispatchers.Main) {
            showRenewResult(this, dialog, it)
        }
    }
}
