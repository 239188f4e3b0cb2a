/*
 * Handles a successful batch shutdown: sets status 100 for each listed device, posts a loading
 * event and then a toast event on the view model's message, and finally shows a dialog.
 */
package cn.galtator.cloudphone.home.viewmodel

import cn.galtator.cloudphone.service.RequestResult
import cn.galtator.cloudphone.service.vo.BaseCVMOperRequest
import com.galtator.pro.view.BaseAlertDialogKt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BatchShutdownRequestBlock(
    private val cVM: BaseCVMOperRequest,
    private val viewModel: HomeViewModel,
    private val baseAlertDialog: BaseAlertDialogKt,
) {

    suspend operator fun invoke(result: RequestResult.Success) {
        for (id in cVM.equipmentIdList) {
            viewModel.updateDeviceStatus(id.toInt(), 100)
        }
        viewModel.message.value = HomeViewModel.UiEvent.Loading(false, true)
        viewModel.message.value = HomeViewModel.UiEvent.Toast("", 100010)
        // Only the dialog step switches to Dispatchers.Main; the status updates and message writes
        // above run on the caller's context.
        withContext(Dispatchers.Main) {
            BatchShutdownRequestDialogBlock(baseAlertDialog)()
        }
    }
}
