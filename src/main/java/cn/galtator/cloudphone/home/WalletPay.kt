/*
 * Pays for the dialog's pending storage order and shows the result on the main thread. It returns
 * quietly when there is no order or no response.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun walletPay(renewDialog: CloudeSpaceRenewDialog) {
    val storageOrder = renewDialog.order ?: return
    storageOrder.order = null
    var response: BaseResponseV2<String>? = null
    vmosHttpRequest<BaseResponseV2<String>> {
        renewStorage(this, storageOrder, renewDialog)
    }?.let {
        response = it
    }
    // A null result from vmosHttpRequest leaves response null, and then no result dialog is shown.
    if (response == null) {
        return
    }
    withContext(Dispatchers.Main) {
        // The !! cannot fail because the null case returned above.
        showPayResult(this, renewDialog, response!!)
    }
}
