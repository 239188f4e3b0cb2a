package cn.galtator.cloudphone.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.galtator.cloudphone.helper.ConfigHelper
import cn.galtator.cloudphone.service.executeRequest
import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.UpdatePadNameRequest
import cn.galtator.cloudphone.service.vo.UpdateStartUpRequest
import cn.galtator.cloudphone.service.vo.UpdateVmStatusRequest
import com.blankj.utilcode.util.ToastUtils
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.bean.cvm.CVMGroup
import com.galtator.bean.cvm.CloudVM
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HomeViewModel : ViewModel() {
    private var isLoading: Boolean = false
    private var loadingCount = 0
    private var job: Job? = null
    lateinit var actionState: MutableLiveData<ActionState>
    val messageLiveData: MutableLiveData<Result<String>> = MutableLiveData()
    lateinit var eventLiveData: MutableLiveData<Event<ActionEvent>>

    val groupList: LiveData<List<CVMGroup>> = mutableGroupListLiveData
    var cloudVmMap = MutableLiveData<Map<String, CloudVM>>()

    companion object {
        const val CODE_100011 = 100011
        const val CODE_10012 = 10012
        const val INVALID_INDEX = -1
        const val DEFAULT_SIZE = 20
        const val DEFAULT_COUNT = 3
    }

    /**
     * 定时开机
     */
    fun setStartUpTime(cloudVM: CloudVM, startTime: Long?, tip: String?) {
        val commonConfig = ConfigHelper.getCommonConfig()
        // Only an explicit false disables scheduling. A null config or a null switch still sends
        // the request.
        if (commonConfig?.appointmentStartupSwitch == false) {
            return
        }
        viewModelScope.launch {
            actionState.value =
                ActionState.Loading(true, true)

            val request = UpdateStartUpRequest(
                startTime,
                cloudVM.equipmentId
            )
            // A null result ends the coroutine early, so the message, the loading reset and the
            // refresh never happen and the loading state stays on.
            executeRequest<BaseResponse<*>> {
                onRequest {
                    RepositoryHelper.rHelper().updateStartUp(request)
                }
                onResult {
                }

            } ?: return@launch
            eventLiveData.value =
                Event(ActionEvent.Message(tip ?: ""))
            actionState.value =
                ActionState.Loading(false, true)
            refreshCurrentGroup(false, false)
        }
    }

    fun updatePadName(updatePadNameRequest: UpdatePadNameRequest, cloudVM: CloudVM) {
        // Set before launching, so loading shows even if the coroutine starts late.
        actionState.value =
            ActionState.Loading(true, false)

        viewModelScope.launch {
            executeRequest<BaseResponse<*>> {
                onRequest {
                    RepositoryHelper.rHelper().updatePadName(updatePadNameRequest)
                }
                onResult {
                }

            } ?: return@launch

            actionState.value =
                ActionState.Loading(false, true)

            cloudVM.padName = updatePadNameRequest.padName
            // Also renames the matching pad held by the current group, because it may be a
            // different instance from cloudVM.
            getCurrentGroup().value?.currUserPads?.firstOrNull { x -> x.equipmentId == cloudVM.equipmentId }?.padName = cloudVM.padName
            actionState.value = ActionState.Renamed(cloudVM)
            ToastUtils.armdevice_ax(MainApplication.getInstance().getString(R.string.rename_success))
            refreshCurrentGroup()
        }
    }

    fun sortPads(sortedList: List<String>) {
        viewModelScope.launch {
            // do update pad sortValue
            val groupValue = groupList.value ?: return@launch
            groupValue.forEach { group ->
                group.currUserPads?.forEachIndexed { index, cvm ->
                    val pos = sortedList.indexOf(cvm.padCode)
                    // Pads whose padCode is absent from sortedList get -1, so the ascending sort
                    // puts them before every listed pad. With sortedList ["b","a"], pads a, b, c
                    // get 1, 0, -1 and end up ordered c, b, a.
                    cvm.sortValue = if (pos == -1) {
                        INVALID_INDEX
                    } else {
                        pos
                    }
                }
                // Sorts each group's list in place. No new value is posted to groupList, so
                // observers see the new order only when they next read it.
                group.currUserPads?.sortBy { it.sortValue }
            }
        }
    }

    fun updateDeviceStatus(equipmentId: Int, status: Int) {
        actionState.value = ActionState.Status(equipmentId, status)
    }

    fun updateVolcanoPodStatus(padCode: String) {
        viewModelScope.launch {
            actionState.value =
                ActionState.Loading(false, true, R.string.status_updating)
            val request = UpdateVmStatusRequest(padCode, "100")
            executeRequest<BaseResponse<*>> {
                onRequest {
                    RepositoryHelper.rHelper().updateVmStatus(request)
                }
                onResult {
                }

            } ?: return@launch
            actionState.value =
                ActionState.Loading(false, true)
            refreshCurrentGroup(true, true)
            ToastUtils.armdevice_au(R.string.status_update_success)
        }
    }
}
