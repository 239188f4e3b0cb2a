package cn.galtator.cloudphone.home.viewmodel

import android.util.Log

import cn.galtator.cloudphone.home.viewmodel.HomeViewModel.ActionState
import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.ApiResult
import cn.galtator.cloudphone.service.RequestHelper
import cn.galtator.cloudphone.service.vo.BaseCVMOperRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.BaseSingleCVMOperRequest
import cn.galtator.cloudphone.service.vo.BaseTaskOperRequest
import cn.galtator.cloudphone.service.vo.DeletePadRequest
import cn.galtator.cloudphone.service.vo.OrderCountryInfoResp

import com.blankj.utilcode.util.ToastUtils
import com.galtator.R
import com.galtator.bean.cvm.CloudVM

private suspend fun HomeViewModel.checkNewOrderInfo(vm: CloudVM, model: HomeViewModel) {
    val resp =
        RequestHelper.executeRequest<BaseResponseV2<OrderCountryInfoResp>> {
            execute { ApiClient.apiService.selectOrderShow() }
            // Failures are ignored; the device status below is posted regardless
            onError { }
        }
    Log.d(
        "HomeViewModel",
        "checkNewOrderInfo: newPhone.equipmentId = " + vm.equipmentId + "newPhone.cvmStatus = " + vm.cvmStatus
    )
    if (resp != null && resp.isOk() && resp.data != null && resp.data!!.show) {
        model.actionState.postValue(ActionState.ShowOrderInfo(resp.data!!, vm.cvmStatus))
    }
    // Status 119 posts no CvmStatus. Any other status is posted, whether or not order info was
    // shown first.
    if (vm.cvmStatus != 119)
        model.actionState.postValue(ActionState.CvmStatus(vm.cvmStatus))
}

private suspend fun HomeViewModel.cleanDeviceTaskRequest(request: BaseSingleCVMOperRequest) =
    ApiClient.apiService.updateUserEquipmentListTask(request)

private fun HomeViewModel.cleanDeviceTaskError(b: ApiResult.Failure) {
    // setValue applies in call order, so loading is cleared before the message is posted.
    actionState.setValue(ActionState.Loading(false, true))
    actionState.setValue(ActionState.Message(b.toString()))
}

private suspend fun HomeViewModel.deletePadRequest(request: DeletePadRequest) =
    ApiClient.apiService.deleteUserEquipment(request)

private fun HomeViewModel.deletePadError(b: ApiResult.Failure) {
    actionState.setValue(ActionState.Loading(false, true))
    ToastUtils.armdevice_ax(b.message)
}

private suspend fun HomeViewModel.doCancelBackupAndShutdown(
    vm: CloudVM,
    model: HomeViewModel
) {
    // A missing task id ends here with a toast, and no interrupt request is sent.
    if (vm.taskId == null) {
        ToastUtils.armdevice_aq(R.string.at)
        return
    }
    val request = BaseTaskOperRequest(arrayListOf(vm.taskId!!))
    val interruptResp = model.interruptBackupTask(request)
    // A null response is handled like a missing task, with the same toast and no shutdown.
    if (interruptResp == null) {
        ToastUtils.armdevice_aq(R.string.at)
        return
    }
    // On 1072 the server message is shown and the list refreshed, and the shutdown request is not
    // sent. Any other code goes on to the CVM operation.
    if (interruptResp.code == 1072) {
        ToastUtils.armdevice_at(interruptResp.msg)
        model.refreshData(true)
    } else {
        val request = BaseCVMOperRequest(listOf(vm.equipmentId))
        model.requestCVMOperation(request = request)
    }
}
