/*
 * Registers a renewal request on the ResultReceiver that sends the storage order to the cloud
 * service. Errors are toasted and the loading popup is dismissed.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.ResultReceiver
import cn.galtator.cloudphone.service.ServiceLocator
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.StorageOrder
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal fun renewStorage(scope: ResultReceiver<BaseResponseV2<String>>, storageOrder: StorageOrder, renewDialog: CloudeSpaceRenewDialog) {
    scope.onRequest {
        ServiceLocator.cloudService.renewStorageGoods(storageOrder)
    }
    scope.onError {
        ToastUtils.showShort(it.message)
        // Views must be touched on the main thread, so the dismissal switches to Dispatchers.Main.
        withContext(Dispatchers.Main) {
            renewDialog.loadingPopup.dismiss()
        }
    }
}
