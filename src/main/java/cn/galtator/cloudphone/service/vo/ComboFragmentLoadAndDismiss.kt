/*
 * Loads purchase info through the model, then hides the loading indicator on the main thread.
 */
package cn.galtator.cloudphone.service.vo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ComboFragment.loadModelAndDismiss() {
    newCvmModel.loadPurchaseInfo()
    withContext(Dispatchers.Main) { dismissLoadingIfAdded() }
}
