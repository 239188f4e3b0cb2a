package cn.galtator.cloudphone.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.galtator.cloudphone.service.sendRequest
import cn.galtator.cloudphone.service.vo.BaseCVMOperRequest
import cn.galtator.cloudphone.service.vo.BootRequest
import cn.galtator.cloudphone.service.vo.PreOrderInfoData
import cn.galtator.cloudphone.service.vo.ScreenshotData
import cn.galtator.cloudphone.service.vo.TimingPadOnOrOffReq
import cn.galtator.cloudphone.service.vmosHttpRequest
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R
import com.galtator.bean.cvm.CVMGroup
import com.galtator.bean.cvm.CloudVM
import com.galtator.pro.view.BaseAlertDialogKt
import kotlinx.coroutines.armdeviceCollect_a
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.r_2

class HomeViewModel : ViewModel() {

    companion object {
        const val REQUEST_CODE = 10012
    }
    private var currentIndex: Int = 0
    var job: r_2? = null
    private var isLoading: Boolean = false
    private var operationState = MutableLiveData<OperationState>()
    val preOrderInfo: MutableLiveData<PreOrderInfoData> = preOrderInfoSource
    private val messageLiveData = MutableLiveData<armdeviceInfo_d<String>>()
    val message: LiveData<armdeviceInfo_d<String>> = messageLiveData
    private var eventLiveData = MutableLiveData<OperationEvent<UiEvent>>()
    val event: LiveData<OperationEvent<UiEvent>> = eventLiveData
    val groupList: LiveData<List<CVMGroup>> = mutableGroupListLiveData
    var cloudVmMap = MutableLiveData<Map<String, CloudVM>>()
    var loading = MutableLiveData<Boolean>()

    /**
     * coroutineScope suspends until all child work inside requestScreenshots completes or fails.
     */
    suspend fun fetchScreenshots(padCodes: List<String>): List<ScreenshotData> = coroutineScope {
        requestScreenshots(padCodes)
    }

    fun operateCvm(
        dialog: BaseAlertDialogKt?, baseCVMOperRequest: BaseCVMOperRequest,
    ) {
        viewModelScope.launch {
            cvmRequest(baseCVMOperRequest, this@HomeViewModel, dialog)
        }
    }

    fun operateTimingPad(
        dialog: BaseAlertDialogKt?, baseCVMOperRequest: TimingPadOnOrOffReq,
    ) {
        viewModelScope.launch {
            timingPadRequest(baseCVMOperRequest)
        }
    }

    // Splits a pad name into the text without its first number and that number (0 if none).
    fun parsePadName(padName: String): Pair<String, Long> {
        val matches = Regex("\\d+").findAll(padName).toList()
        var result = 0L
        if (matches.isNotEmpty()) {
            // A digit run too long for a Long makes toLong throw. The exception is swallowed, so
            // the number stays 0.
            try {
                result = matches.first().value.toLong()
            } catch (e: Exception) {
            }
        }
        // Every occurrence of the number's text is removed, not just the first match. For example,
        // "pad12-12" gives ("pad-", 12) and "pad12" gives ("pad", 12).
        val renameText = padName.replace(result.toString(), "")
        return Pair(renameText, result)
    }

    fun batchBackup(baseCVMOperRequest: BaseCVMOperRequest) {
        viewModelScope.launch {
            operationState.value = OperationState.Progress(true, true)
            vmosHttpRequest {
                request { backupPads(baseCVMOperRequest) }
                onError { this@HomeViewModel.operationState.value = OperationState.Progress(false, true) }
            } ?: return@launch
            operationState.value = OperationState.Progress(false, true)
            showOperationResult(true)
        }
    }

    fun boot(baseCVMOperRequest: BootRequest) {
        viewModelScope.launch {
            bootRequest(baseCVMOperRequest, this@HomeViewModel)
        }

    }

    fun timingPadOnOrOff(baseCVMOperRequest: TimingPadOnOrOffReq) {
        viewModelScope.launch {
            timingRequest(baseCVMOperRequest)
        }
    }

    fun batchDeletePad(vms: List<CloudVM>) {
        viewModelScope.launch {
            val request = sendRequest {
                deleteVms(vms)
            }
            // Progress is reset and the toast shown only when the response is OK.
            if (request.isOk()) {
                operationState.value = OperationState.Progress(false, true)
                ToastUtils.armdevice_au(R.string.delete_success)
            }
        }
    }

    fun batchDeletePadV1(vmsRequest: TimingPadOnOrOffReq) {
        viewModelScope.launch {
            val request = sendRequest {
                deleteVmsV1(vmsRequest)
            }
            if (request.isOk()) {
                operationState.value = OperationState.Progress(false, true)
                ToastUtils.armdevice_ax(request.msg)
            }
        }
    }

    fun batchChangeIp(cloudVms: List<CloudVM>, changeIp: Boolean) {
        // Progress is set synchronously before launching, and changeIpRequest receives this view
        // model to report the outcome.
        operationState.value = OperationState.Progress(true, false)
        viewModelScope.launch(armdeviceCollect_a.armdevice_f()) {
            changeIpRequest(cloudVms, this@HomeViewModel, changeIp)
        }
    }

    fun batchModify(vms: List<CloudVM>) {
        // An empty list returns before any progress state is posted, so observers see no change.
        if (vms.isEmpty()) {
            return
        }
        operationState.value = OperationState.Progress(true, false)
        viewModelScope.launch {
            modifyRequest(vms, this@HomeViewModel)
        }
    }

    fun batchRoot(padCodeList: List<String>, rootPermission: String) {
        // Progress is set before the coroutine starts, so observers see it on this call, ahead of
        // the request.
        operationState.value = OperationState.Progress(true, true)
        viewModelScope.launch(armdeviceCollect_a.armdevice_f()) {
            vmosHttpRequest {
                request { rootPads(padCodeList, rootPermission) }
                onError { this@HomeViewModel.operationState.value = OperationState.Progress(false, true) }
            } ?: return@launch
            ToastUtils.armdevice_aq(R.string.root_success)
            operationState.value = OperationState.Progress(false, true)
        }
    }

}
