package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun walletPay(renewDialog: CloudeSpaceRenewDialog) {
    // Without a storage order nothing is sent and no dialog appears.
    val storageOrder = renewDialog.storageOrder ?: return
    storageOrder.order = null
    var response: BaseResponseV2<String>? = null
    request {
        renewStorage(this@request, storageOrder, renewDialog)
    }?.let {
        response = it
    }
    if (response == null) {
        return
    }
    // The result dialog touches views, so it runs on the main thread.
    withContext(Dispatchers.Main) {
        showPayResult(this, renewDialog, response!!)
    }
}
