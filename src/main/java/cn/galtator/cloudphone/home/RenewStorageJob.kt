package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.RequestHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun renewStorage(
    dialog: CloudeSpaceRenewDialog
) {
    // Without a pending order nothing is requested.
    val storageOrder = dialog.storageOrder ?: return
    RequestHelper.request {
        request {
            requestRenewStorage(storageOrder)
        }
        onError {
            handleRenewError(dialog, it)
        }
    }?.let {
        // The result shows dialogs, so it runs on the main thread.
        withContext(Dispatchers.Main) {
            showRenewResult(this, dialog, it)
        }
    }
}
