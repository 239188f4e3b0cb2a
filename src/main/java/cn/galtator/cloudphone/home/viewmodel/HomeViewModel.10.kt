package cn.galtator.cloudphone.home.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.galtator.cloudphone.adapter.HomeCVMAdapter
import cn.galtator.cloudphone.helper.NewUserPopupHelper
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.service.CloudVMService
import cn.galtator.cloudphone.service.ServiceCaller
import cn.galtator.cloudphone.service.vo.BaseCVMOperRequest
import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.BaseTaskOperRequest
import cn.galtator.cloudphone.service.vo.StartupTimeListResponse
import com.galtator.bean.cvm.CVMGroup
import com.galtator.bean.cvm.CloudVM
import com.britenia.ability.foundation.message.eventbus.EventBusManager
import com.britenia.ability.foundation.message.eventbus.MessageEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HomeViewModel : ViewModel() {
    var currentPosition: Int = 0

    var job: Job? = null

    private var isLoading = false

    private lateinit var stateLiveData: MutableLiveData<UiState>
    val messageLiveData: MutableLiveData<Result<String>> = MutableLiveData()

    private val mutableGroupListLiveData: MutableLiveData<List<CVMGroup>> = MutableLiveData()
    val groupList: LiveData<List<CVMGroup>> = mutableGroupListLiveData
    var currentGroup: MutableLiveData<CVMGroup?> = MutableLiveData()

    var currentCloudVM: MutableLiveData<CloudVM?> = MutableLiveData()

    var cloudVmMap: MutableLiveData<Map<String, CloudVM>> = MutableLiveData()

    var loading: MutableLiveData<Boolean?> = MutableLiveData()

    var cvmAdapterLiveData: MutableLiveData<HomeCVMAdapter.ViewSlotType?> = MutableLiveData()

    fun kyyReboot(cloudVM: CloudVM) {
        // The page is hidden while rebooting and shown again once the request returns, whatever
        // its outcome.
        stateLiveData.value = UiState.Status(loading = true, showPage = false)
        viewModelScope.launch {
            CloudVMService.request {
                kyyRebootRequest(cloudVM)
            }
            stateLiveData.value = UiState.Status(loading = false, showPage = true)
            updateDeviceInfo(true)
        }
    }

    /**
     * Launched in viewModelScope, so the operation is cancelled when this ViewModel is cleared.
     */
    fun operateEquipments(equipmentIdList: List<Int>) {
        viewModelScope.launch {
            executeTaskOper(BaseTaskOperRequest(equipmentIdList))
        }
    }

    fun operateEquipmentsBatch(equipmentIdList: List<Int>) {
        viewModelScope.launch {
            executeTaskOper(BaseTaskOperRequest(equipmentIdList))
        }
    }

    fun receiveEquipment(context: Context) {
        stateLiveData.value = UiState.Status(loading = true, showPage = false)
        viewModelScope.launch {
            val newGuide = NewUserPopupHelper.getNewUserPopup()
            // No request is made unless a pending new-user guide with an id exists; the loading
            // status set above is then left as is.
            if (newGuide?.guideId == null) {
                return@launch
            }
            ServiceCaller.requestWith<BaseResponse> {
                onSuccess {
                    receiveGuideSuccess()
                }
                onError {
                    receiveGuideError(this@HomeViewModel, context)
                }
            }?.let { response ->
                if (response.isOk()) {
                    Reporter.fireV2(REvent.new_user_gift("receive_success"))
                    NewUserPopupHelper.getNewUserPopup()?.showNewUserPop = false
                    NewUserPopupHelper.getNewUserPopup()?.showFloatBall = false
                    stateLiveData.value = UiState.Status(loading = false, showPage = true)
                    // Posted after both flags are cleared, so receivers see the popup and float
                    // ball turned off.
                    EventBusManager.getInstance().getEventBus().post(MessageEvent("REFRESH_NEW_USER_UI"))
                }
            }
        }
    }

    fun retryRestoreCVM(request: BaseCVMOperRequest) {
        viewModelScope.launch {
            // The page stays visible during the restore; only the loading flag is raised.
            stateLiveData.value = UiState.Status(loading = true, showPage = true)
            ServiceCaller.requestWith<BaseResponse> {
                onSuccess {
                    restoreSuccess(request)
                }
                onError {
                    restoreError(this@HomeViewModel)
                }
            } ?: return@launch
            stateLiveData.value = UiState.Status(loading = false, showPage = true)
            updateDeviceInfo(true)
        }
    }

    fun setCVMBootTime(cloudVM: CloudVM) {
        viewModelScope.launch {
            stateLiveData.value = UiState.Status(loading = true, showPage = true)
            val resp = ServiceCaller.requestWith<StartupTimeListResponse> {
                onSuccess {
                    bootTimeSuccess()
                }
                onError {
                    bootTimeError(this@HomeViewModel)
                }
            } ?: return@launch
            stateLiveData.value = UiState.Status(loading = false, showPage = true)
            // The boot times are paired with the device they were requested for.
            cvmBootTimeLiveData.value = Event(LoadResult.BootTime(resp.data, cloudVM))
        }
    }

    companion object {
        const val TAG = "HomeViewModel"
        const val CODE_100010 = 100010
        const val CODE_10012 = 10012
    }
}
