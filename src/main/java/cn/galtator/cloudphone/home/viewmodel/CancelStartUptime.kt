/*
 * Cancels a cloud VM's scheduled start-up through the API and shows the outcome via isLoading and
 * messageLiveData. On success it posts a message, clears the loading state and reloads the VM
 * list.
 */
package cn.galtator.cloudphone.home.viewmodel

import cn.galtator.cloudphone.service.ApiCall
import cn.galtator.cloudphone.service.ApiServiceFactory
import cn.galtator.cloudphone.service.vo.CancelStartUpRequest
import com.blankj.utilcode.util.ToastUtils
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.bean.cvm.CloudVM

suspend fun HomeViewModel.cancelStartUptime(isAutoRenew: Boolean, vmItem: CloudVM) {
    // The loading state is set only for auto-renew calls, but both later paths clear it whichever
    // flag was passed.
    if (isAutoRenew) {
        isLoading.setValue(HomeViewModel.ViewState(true, false))
    }
    val request = CancelStartUpRequest(vmItem.equipmentId)
    val response = ApiCall.request {
        onSuccess {
            ApiServiceFactory.get().cancelStartUpRequest(request)
        }
        onError {
            isLoading.setValue(HomeViewModel.ViewState(false, true))
            ToastUtils.showShort(it.message)
        }
    } ?: return

    messageLiveData.setValue(Event(HomeViewModel.Message(MainApplication.getInstance().getString(R.string.iz))))
    isLoading.setValue(HomeViewModel.ViewState(false, true))
    loadCloudVmList(false, false)
}
