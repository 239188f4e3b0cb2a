/*
 * Resets, in one request by pad code, the cloud VMs passing any of three pod-type checks, toasts
 * the server message on failure, then restores the view state and enables loading.
 */
package cn.galtator.cloudphone.service.vo

import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.PadTaskRequest

import com.blankj.utilcode.util.ToastUtils
import com.galtator.bean.cvm.CloudVM

/**
 * Performs batch reset of the supplied cvms.
 */
private suspend fun HomeViewModel.batchReset(cloudVms: List<CloudVM?>) {

    // Null entries fail all three checks and are dropped.
    val resetList = cloudVms.filter { it?.isBaiduPod() == true || it?.isElfPod() == true || it?.isByteDancePod() == true }

    if (resetList.isNotEmpty()) {
        val response = vmosHttpRequest { resetPad(PadTaskRequest(resetList.map { it?.padCode!! })) }

        if (response.isBad()) {
            ToastUtils.showShort(response.msg)
        }
    }

    uiState.value = HomeViewModel.UiState.ViewState(false, true)
    setLoadingState(true)
}
