/*
 * Runs a batch shutdown in a fixed order. It posts a Progress event per equipment id, then sends
 * the request through VmosHttp, where BatchShutdownCallBlock builds the call and
 * BatchShutdownRequestBlock handles success. Finally it shows a dialog on the main thread and asks
 * the view model to retry restore.
 */
package cn.galtator.cloudphone.home.viewmodel

import cn.galtator.cloudphone.service.VmosHttp
import cn.galtator.cloudphone.service.vo.BaseCVMOperRequest
import cn.galtator.cloudphone.service.vo.BaseSingleCVMOperRequest
import com.galtator.pro.view.BaseAlertDialogKt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BatchShutdownTask(private val cVM: BaseCVMOperRequest,
                        private val viewModel: HomeViewModel,
                        private val baseAlertDialog: BaseAlertDialogKt) {
    suspend fun run() {
        for (id in cVM.equipmentIdList) {
            viewModel.message.value = HomeViewModel.UiEvent.Progress(id.toInt())
        }
        VmosHttp.request { builder ->
            builder.onRequest { BatchShutdownCallBlock(cVM)(this) }
            builder.onSuccess { BatchShutdownRequestBlock(cVM, viewModel, baseAlertDialog)(it) }
        }
        withContext(Dispatchers.Main) {
            BatchShutdownDialogBlock(baseAlertDialog)()
        }
        // The same equipment id list is wrapped in a single-CVM request, so the retry covers
        // exactly the devices that were shut down.
        viewModel.retryRestoreCVM(BaseSingleCVMOperRequest(cVM.equipmentIdList))
    }
}
