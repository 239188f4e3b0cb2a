/*
 * Holds the home screen's state for a user's cloud devices and runs the requests that act on them.
 * fetchCVMGroupData loads every group, adds fresh screenshots, puts a synthetic all-pads group
 * first and picks the current group, then hands over to fetchCVMGroupDataWithCalculatedDelay,
 * which waits and calls it again; the shared job field keeps one delayed reload waiting. Device
 * actions (boot, shutdown, reboot, reset, rename, delete, restore, renewal) each launch in
 * viewModelScope, report through one of several LiveData channels (actionState, stateLiveData,
 * loadingLiveData, eventLiveData, operationState) and most end with a reload. The private
 * extension functions before the class act on the same view model from outside its body. Several
 * private getters return the same LiveData objects as public fields, so a write through either
 * name reaches the same observers.
 */
package cn.galtator.cloudphone.home.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.galtator.cloudphone.adapter.HomeCVMAdapter
import cn.galtator.cloudphone.helper.ConfigHelper
import cn.galtator.cloudphone.helper.ScreenshotUrlValidator
import cn.galtator.cloudphone.helper.TrialPromptHelper
import cn.galtator.cloudphone.helper.VmosHelper
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.service.ApiResult
import cn.galtator.cloudphone.service.ApiService
import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.PadAndroidDataResp
import cn.galtator.cloudphone.service.vo.UnionAppIgnoreResp
import cn.galtator.cloudphone.service.ServiceException
import cn.galtator.cloudphone.service.ServiceManager
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.AccelerationPack
import cn.galtator.cloudphone.service.vo.BaseCVMOperRequest
import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.BaseSingleCVMOperRequest
import cn.galtator.cloudphone.service.vo.BaseTaskOperRequest
import cn.galtator.cloudphone.service.vo.BatchRootRequest
import cn.galtator.cloudphone.service.vo.BootRequest
import cn.galtator.cloudphone.service.vo.CVMAutoNewDeviceRequest
import cn.galtator.cloudphone.service.vo.DeletePadRequest
import cn.galtator.cloudphone.service.vo.DeleteUserEquipmentNewReq
import cn.galtator.cloudphone.service.vo.FreeTrialRenewGoodsDetailResp
import cn.galtator.cloudphone.service.vo.KyyPadReq
import cn.galtator.cloudphone.service.vo.MigrationRequest
import cn.galtator.cloudphone.service.vo.OrderCountryInfoResp
import cn.galtator.cloudphone.service.vo.PadAndroidDataRequest
import cn.galtator.cloudphone.service.vo.PadTaskRequest
import cn.galtator.cloudphone.service.vo.PadTaskRequestV1
import cn.galtator.cloudphone.service.vo.PreOrderInfoData
import cn.galtator.cloudphone.service.vo.ProductListRequest
import cn.galtator.cloudphone.service.vo.ReplacePadRep
import cn.galtator.cloudphone.service.vo.ReplacePadReq
import cn.galtator.cloudphone.service.vo.RestoreDeviceRequest
import cn.galtator.cloudphone.service.vo.ScreenshotData
import cn.galtator.cloudphone.service.vo.StartupTimeListResponse
import cn.galtator.cloudphone.service.vo.StopEquipmentAuthorizeRequest
import cn.galtator.cloudphone.service.vo.TimingPadBackupSpace
import cn.galtator.cloudphone.service.vo.TimingPadOnOrOffReq
import cn.galtator.cloudphone.service.vo.UnionAppIgnoreRequest
import cn.galtator.cloudphone.service.vo.UpdatePadNameRequest
import cn.galtator.cloudphone.service.vo.UpdateStartUpRequest
import cn.galtator.cloudphone.service.vo.UpdateVmStatusRequest
import cn.galtator.cloudphone.service.vo.UserPadListResponse
import com.blankj.utilcode.util.ToastUtils
import com.britenia.ability.foundation.message.eventbus.EventMessage
import com.britenia.ability.foundation.message.eventbus.MessageBus
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.bean.cvm.CVMGroup
import com.galtator.bean.cvm.CloudVM
import com.galtator.pro.view.BaseAlertDialogKt
import com.galtator.user.UserManager
import com.google.gson.JsonElement
import com.tencent.mars.xlog.Log
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BatchStartEquipmentResponse

/**
 * Asks the server whether an order prompt should be shown for the device in view and posts it to
 * actionState together with that device's cvmStatus. It is started from curShowCVMHandler in
 * viewModelScope, which runs on the main thread, so the value writes below are allowed. The status
 * post does not depend on the order reply.
 */
private suspend fun HomeViewModel.checkNewOrderInfo(vm: CloudVM, model: HomeViewModel) {
    val resp =
        vmosHttpRequest<BaseResponseV2<OrderCountryInfoResp>> {
            request { ServiceManager.service.selectOrderShow() }
            // Failures are ignored; the device status below is posted regardless
            onError { }
        }
    Log.d(
        "HomeViewModel",
        "checkNewOrderInfo: newPhone.equipmentId = " + vm.equipmentId + "newPhone.cvmStatus = " + vm.cvmStatus
    )
    // Both posts can happen in one call: ShowOrderInfo first, then CvmStatus, and an active
    // observer receives them in that order because value dispatches at once.
    if (resp != null && resp.isOk() && resp.data != null && resp.data!!.show) {
        model.actionState.value = HomeViewModel.ActionState.ShowOrderInfo(resp.data!!, vm.cvmStatus)
    }
    // A device whose cvmStatus is 119 gets no CvmStatus post; for example cvmStatus 100 with a
    // shown order gives ShowOrderInfo(data, 100) followed by CvmStatus(100).
    if (vm.cvmStatus != 119)
        model.actionState.value = HomeViewModel.ActionState.CvmStatus(vm.cvmStatus)
}

/**
 * The raw service call behind cleanDevice; the error handling is supplied there by
 * vmosHttpRequest.
 */
private suspend fun HomeViewModel.cleanDeviceTaskRequest(request: BaseSingleCVMOperRequest) =
    ServiceManager.service.updateUserEquipmentListTask(request)

/**
 * onError handler of cleanDevice: ends the actionState loading before posting the failure's
 * toString text as a message, and cleanDevice then also starts a reload.
 */
private fun HomeViewModel.cleanDeviceTaskError(b: ApiResult.Failure) {
    actionState.setValue(HomeViewModel.ActionState.Loading(false, true))
    actionState.setValue(HomeViewModel.ActionState.Message(b.toString()))
}

/**
 * The raw service call behind deletePad.
 */
private suspend fun HomeViewModel.deletePadRequest(request: DeletePadRequest) =
    ServiceManager.service.deleteUserEquipment(request)

/**
 * onError handler of deletePad: ends the actionState loading and toasts the failure's message;
 * deletePad has already ended its own stateLiveData loading before calling this.
 */
private fun HomeViewModel.deletePadError(b: ApiResult.Failure) {
    actionState.setValue(HomeViewModel.ActionState.Loading(false, true))
    ToastUtils.showShort(b.message)
}

/**
 * Interrupts a device's running task and then shuts the device down. Without a taskId, or when the
 * interrupt request yields nothing, only a toast is shown and nothing else happens. A reply with
 * code 1072 shows the server's message and reloads the list with a loading indicator instead of
 * shutting down; any other reply, whether it isOk or not, goes on to shutdownCVM for the same
 * device.
 */
private suspend fun HomeViewModel.doCancelBackupAndShutdown(
    vm: CloudVM,
    model: HomeViewModel
) {
    if (vm.taskId == null) {
        ToastUtils.showShort(R.string.at)
        return
    }
    // The taskId is non-null here because of the check above; it is sent as a one-element list.
    val request = BaseTaskOperRequest(arrayListOf(vm.taskId!!))
    val interruptResp = model.interruptBackupTask(request)
    if (interruptResp == null) {
        ToastUtils.showShort(R.string.at)
        return
    }
    if (interruptResp.code == 1072) {
        ToastUtils.showShort(interruptResp.msg)
        model.fetchCVMGroupData(true, false, null)
    } else {
        val request = BaseCVMOperRequest(listOf(vm.equipmentId))
        model.shutdownCVM(request = request)
    }
}

// Loads the CVM groups with their pads and screenshots, and re-fetches them
// after a delay computed from the configured polling intervals.

class HomeViewModel : ViewModel() {

    /**
     * Incremented on every call to fetchCVMGroupData, the ones started by polling included.
     */
    var loadingCount: Int = 0

    /**
     * The waiting delayed reload. Both fetchCVMGroupData and fetchCVMGroupDataWithCalculatedDelay
     * cancel it first, and only the latter stores a new one, so a new load or schedule always
     * replaces the reload that was waiting.
     */
    var job: Job? = null

    /** The search text the list is filtered by; a load given none (a reload after an operation, the poll) keeps it. */
    var searchKeyword = ""

    // 无云机时新用户弹窗只弹一次
    var isLoading = false

    // Backing property for state
    internal val stateLiveData = MutableLiveData<UiState>()

    /**
     * Single-device action states (loading, rename, status, order prompt); every write in this
     * class uses value, so writers must be on the main thread.
     */
    val actionState = MutableLiveData<ActionState>()

    /**
     * LoadState values from cleanDevice, autoNewDevice, autoNewDevice2 and interruptTask.
     */
    val loadingLiveData = MutableLiveData<LoadState>()

    /**
     * Success or failure text from the acceleration purchase and refreshCloudVm; written with
     * postValue, so writers may be on any thread.
     */
    val messageLiveData: MutableLiveData<Result<String>> = MutableLiveData()
    val message: LiveData<Result<String>> = messageLiveData

    /**
     * UI events for the home screen, observed by HomeFragment.
     */
    val eventLiveData = MutableLiveData<UiEvent>()

    /**
     * Backing value of groupList and of the aliases cvmGroups and _groupList; set by
     * fetchCVMGroupData and posted by refreshCloudVm.
     */
    val mutableGroupListLiveData = MutableLiveData<List<CVMGroup>>()
    val groupList: LiveData<List<CVMGroup>> = mutableGroupListLiveData

    /**
     * The group shown in the list; fetchCVMGroupData keeps the group with the same groupId across
     * reloads and saves its id under GROUP_ID.
     */
    val currentGroup = MutableLiveData<CVMGroup>()

    /** The device the user last picked (penetrate mode, sheets, renewals). */
    val selectedCloudVm = MutableLiveData<CloudVM>()

    /**
     * Devices by padCode, filled during each load; entries are only added or replaced, never
     * removed, so devices from earlier loads stay in it.
     */
    var cloudVmMap = MutableLiveData<MutableMap<String, CloudVM>>(mutableMapOf())

    var loading = MutableLiveData<Boolean>()

    /**
     * Grid layout of the device list, restored from MMKV in init.
     */
    var cvmAdapterLiveData = MutableLiveData<HomeCVMAdapter.ViewSlotType>()

    /**
     * One-shot result of setCVMBootTime: the start-up time list paired with the device it was
     * asked for.
     */
    val cvmBootTimeLiveData = MutableLiveData<Event<LoadResult>>()

    /** True while the home page is in the foreground; polling only requests then. */
    val mForeground = MutableLiveData(true)

    /** True while the home list is in batch-selection mode. */
    val batchModeLiveData = MutableLiveData(false)

    /** The latest copy of the device a sheet shows (see [updateCloudVm]). */
    val updateCloudVm = MutableLiveData<CloudVM?>()

    /** Publishes the loaded copy of the device with [equipmentId] to [updateCloudVm]. */
    fun updateCloudVm(equipmentId: Int) {
        // Searches userPads of every group rather than currUserPads; null when no group holds the
        // id or no list has loaded yet. Because fetchCVMGroupData builds the all-pads group from
        // the same device objects, the match is the same object shown in the list.
        updateCloudVm.value = groupList.value
            ?.asSequence()
            ?.flatMap { it.userPads.asSequence() }
            ?.firstOrNull { it.equipmentId == equipmentId }
    }


    /**
     * The device must have a padCode: the !! throws inside the request block for a device without
     * one.
     */
    private suspend fun kyyRebootRequest(vm: CloudVM) =
            vmosHttpRequest<BaseResponse> {
                request { ServiceManager.service.kyyPadRestart(KyyPadReq(listOf(vm.padCode!!))) }
            }

    /**
     * Sends one migration request for the data center before a start; the reply is not read, no
     * state is posted and no reload follows.
     */
    fun migrateDcThenStart(dcId: Int) { 
        viewModelScope.launch { 
            vmosHttpRequest<BaseResponse> {
                request { ServiceManager.service.migrateDcForStart(MigrationRequest(dcId)) }
            }
        } 
    }

    /**
     * Sends one request per data center, in list order, each waiting for the previous one. A reply
     * that isOk ends the stateLiveData loading; anything else toasts the reply's message, and the
     * loop goes on to the next id either way.
     */
    fun migrateDcThenReplace(dcIds: List<Int>) { 
        viewModelScope.launch { 
            // Migrates the data centers one after another
            for (dcId in dcIds) {
                val response = vmosHttpRequest<BaseResponse> {
                    request { ServiceManager.service.migrateDcForReplace(MigrationRequest(dcId)) }
                }
                if (response != null && response.isOk()) {
                    setLoading(false, true)
                } else {
                    ToastUtils.showShort(response?.msg)
                }
            }
        } 
    }

    /**
     * onError handler of getProOrderByUser: logs the whole failure and toasts only its message.
     */
    private fun logProOrderResult(event: ApiResult.Failure) { 
        Log.e("HomeViewModel", event.toString())
        ToastUtils.showShort(event.message)
    }

    /**
     * Writes with value, so callers must be on the main thread.
     */
    private fun setLoading(isLoading: Boolean, showToast: Boolean) {
        stateLiveData.value = HomeViewModel.UiState.Loading(isLoading, showToast)
    }

    /**
     * The raw interrupt call used by interruptTask, autoNewDevice2 and interruptBackupTask.
     */
    private suspend fun requestInterruptTask(request: BaseTaskOperRequest): BaseResponse {
        return ServiceManager.service.interruptTask(request)
    }

    /**
     * Observers see up to three values in order: the loading end, then for a CodedError with code
     * 1072 an Error holding the failure's toString text, and in every case an Error holding the
     * failure's message with code 1072.
     */
    private fun handleInterruptResult(model: HomeViewModel, event: ApiResult.Failure) { 
        model.stateLiveData.value = HomeViewModel.UiState.Loading(false, true)

        if(event is ApiResult.Failure.CodedError) {
            if(event.code == 1072) {
                model.stateLiveData.value = HomeViewModel.UiState.Error(event.toString(), event.code)
            }
        } 

        model.stateLiveData.value = HomeViewModel.UiState.Error(event.message, 1072)
    }

    /**
     * States written to stateLiveData and read through uiState and its alias _uiState.
     */
    sealed class UiState {
        /**
         * Loading is written as (true, false) when an action starts and (false, true) when it
         * ends.
         */
        data class Loading(val isLoading: Boolean, val flag: Boolean, val code: Int = 0) : UiState()
        data class Error(val message: String, val code: Int) : UiState()
        data class Message(val message: String) : UiState()
        data class Selected(val cloudVM: CloudVM) : UiState()
        /**
         * Written by kyyReboot, receiveEquipment, retryRestoreCVM and setCVMBootTime around their
         * requests.
         */
        data class Status(val loading: Boolean, val showPage: Boolean) : UiState()
        data class Success(val data: Any?) : UiState()
        data class ViewState(val loading: Boolean, val showPage: Boolean) : UiState()
        object Idle : UiState()
    }

    /** Loading and one-off results of single-device actions (rename, status, order prompt). */
    sealed class ActionState {
        /**
         * res holds a string resource id for the loading text, as updateVolcanoPodStatus passes
         * one; it defaults to 0.
         */
        data class Loading(val showLoading: Boolean, val cancelable: Boolean, val res: Int = 0) : ActionState()
        data class Message(val message: String) : ActionState()
        data class Update(val showLoading: Boolean, val refresh: Boolean) : ActionState()
        data class Renamed(val cloudVM: CloudVM) : ActionState()
        /**
         * Posted by updateDeviceStatus so a device shows a new status before the next load
         * confirms it.
         */
        data class Status(val equipmentId: Int, val status: Int) : ActionState()
        data class CvmStatus(val cvmStatus: Int) : ActionState()
        data class ShowOrderInfo(val orderCountryInfoResp: OrderCountryInfoResp, val cvmStatus: Int) : ActionState()
    }

    /** State of the group list request. */
    sealed class ViewState {
        /**
         * Set when a group load ends, whether it succeeded or failed.
         */
        object Idle : ViewState()
        data class Loading(val showLoading: Boolean, val cancelable: Boolean) : ViewState()
        /**
         * Set on every load; fetchCVMGroupData passes its showRefresh flag unchanged.
         */
        data class Refresh(val showRefresh: Boolean) : ViewState()
    }

    /** State of the device replacement and task requests. */
    sealed class LoadState {
        /**
         * res holds a string resource id for the loading text, as autoNewDevice passes; it
         * defaults to 0.
         */
        data class Loading(val showLoading: Boolean, val cancelable: Boolean, val res: Int = 0) : LoadState()
        /**
         * autoNewDevice and autoNewDevice2 always set code 1080 here.
         */
        data class Error(val message: String, val code: Int) : LoadState()
        /**
         * Set by autoNewDevice2 on reply code 1017, with the reply's migrateFlag, false when the
         * reply has none.
         */
        data class Migrate(val cloudVM: CloudVM, val migrateFlag: Boolean) : LoadState()
    }

    /**
     * Batch-operation progress, read through operationStateLiveData.
     */
    sealed class OperationState {
        /**
         * Progress(true, …) opens the indicator when a batch starts and Progress(false, true)
         * closes it.
         */
        data class Progress(val showLoading: Boolean, val cancelable: Boolean) : OperationState()
    }

    sealed class ViewEvent {
        /**
         * context holds display text, not an Android Context; cloudID is the selected device's
         * equipmentId, or 0 when none is selected.
         */
        data class ReceiveInfo(val context: String, val isSuccess: Boolean, val cloudID: Int) : ViewEvent()
    }

    /**
     * One-shot events read through homeEvent: the appointment prompt from checkAppointmentSwitch
     * and the partner-app popup from checkRecentPad.
     */
    sealed class HomeEvent {
        /**
         * data is the PadAndroidDataResp whose first entry had a non-zero subscribeWaitNum.
         */
        data class APPOINTMENT_SWITCH(val cloudVM: CloudVM, val data: Any?) : HomeEvent()
        /**
         * popupId is the first id from the server's list that is not ignored locally.
         */
        data class UNION_APP(val popupId: Int) : HomeEvent()
        data class RenewDevice(val cloudVM: CloudVM?, val reason: String) : HomeEvent()
    }

    sealed class Action {
        data class Message(val message: String) : Action()
    }

    sealed class ActionEvent {
        data class Message(val message: String) : ActionEvent()
    }

    sealed class HomeState {
        /**
         * type is one of the strings checkFreeTrialStatus writes: "expired", "less_2h" or
         * "less_30m"; remainTime comes from a difference with System.currentTimeMillis.
         */
        data class TrialCountdown(val cloudVM: CloudVM?, val type: String, val remainTime: Long) : HomeState()
    }

    sealed class LoadResult {
        /**
         * data is the start-up time list as received, possibly null; cloudVM is the device the
         * list was asked for.
         */
        data class BootTime(val data: ArrayList<StartupTimeListResponse.DataBean>?, val cloudVM: CloudVM) : LoadResult()
    }

    /**
     * Switches to the main thread before handling, since handleBatchBootResult can start a reload
     * that writes LiveData with value; a null reply is passed on and ignored there.
     */
    private suspend fun runBatchBootV1(req: TimingPadOnOrOffReq) {
        vmosHttpRequest<BaseResponseV2<String>> { request { ServiceManager.service.timingPadOn(req) } }.let { resp ->
            withContext(Dispatchers.Main) {
                handleBatchBootResult(resp)
            }
        }
    }

    /**
     * Deletes all the given devices by equipmentId in one request.
     */
    private suspend fun deleteCloudVms(service: CloudService, vms: List<CloudVM>): BaseResponseV2<Unit> {
        val ids = vms.map { it.equipmentId }
        return service.deleteUserEquipmentNew(DeleteUserEquipmentNewReq(equipmentIdList = ids))
    }

    private suspend fun deleteCloudVmV1(service: CloudService, req: TimingPadOnOrOffReq): BaseResponseV2<String> {
        return service.timingPadDel(req)
    }

    /**
     * The restart flag goes into the request unchanged as changeIpFlag.
     */
    private suspend fun rebootPads(service: CloudService, isRestart: Boolean, padCodes: List<String>): BaseResponseV2<JsonElement> {
        return service.rebootPad(PadTaskRequestV1(changeIpFlag = isRestart, padCodes = padCodes))
    }

    /**
     * Reboots the pads and then reloads the list whatever the reply; used by rebootCVMs and
     * changeIpRequest.
     */
    private suspend fun batchReboot(vms: List<CloudVM>, vm: HomeViewModel, restart: Boolean) {
        // A VM with a null padCode is left out here; the others are still rebooted.
        val padCodes = vms.mapNotNull { it.padCode }
        // When no pad codes are left, no request is sent, but the update state and the reload
        // below still run; the reply, when there is one, is not checked.
        if (padCodes.isNotEmpty()) vmosHttpRequest<BaseResponseV2<JsonElement>> { request { rebootPads(ServiceManager.service, restart, padCodes) } }
        // Ends the progress of the listed devices and asks for a refresh before the list reloads
        // with a loading indicator.
        vm.actionState.value = ActionState.Update(false, true)
        vm.fetchCVMGroupData(true, false, null)
    }

    // Loads the free-trial renewal goods for the device and stores them when the request succeeds.
    private suspend fun checkFreeTrialStatus(vm: CloudVM) {
        coroutineScope {
            // async followed at once by await runs the single request like a plain suspending call
            // inside coroutineScope; nothing else runs alongside it.
            val response: BaseResponseV2<FreeTrialRenewGoodsDetailResp>? = async {
                vmosHttpRequest<BaseResponseV2<FreeTrialRenewGoodsDetailResp>> {
                    request { ServiceManager.service.getGoodConfigByEquipmentId(vm.equipmentId.toString()) }
                }
            }.await()

            // Only a reply that isOk replaces the cached goods; a failed or null reply leaves the
            // earlier value in VmosHelper.
            if (response?.isOk() == true) {
                VmosHelper.freeTrialRenewGoodsDetail = response.data
            }
        }
    }

    // --- 状态 ---

    var currentIndex: Int = 0


    var isRefreshing: Boolean = false

    /**
     * Alias of stateLiveData, so writes through _uiState reach uiState observers.
     */
    private val _uiState: MutableLiveData<UiState> get() = stateLiveData
    val uiState: LiveData<UiState> get() = _uiState

    /**
     * ReceiveInfo events from buildAccelerationRequest, each wrapped in Event.
     */
    private val _viewEvent = MutableLiveData<Event<ViewEvent>>()
    val viewEvent: LiveData<Event<ViewEvent>> = _viewEvent

    /**
     * Alias of mutableGroupListLiveData.
     */
    private val _groupList: MutableLiveData<List<CVMGroup>> get() = mutableGroupListLiveData

    /**
     * Alias of messageLiveData.
     */
    private val _message: MutableLiveData<Result<String>> get() = messageLiveData

    /**
     * Latest pre-order info from getProOrderByUser, also exposed as preOrderLiveData and
     * preOrderInfo; null after a reply that failed or had no data.
     */
    private val _preOrderLiveData = MutableLiveData<PreOrderInfoData?>()
    val preOrderLiveData: MutableLiveData<PreOrderInfoData?> = _preOrderLiveData


    /**
     * Alias of selectedCloudVm; both names hold the same device.
     */
    val currentCloudVM: MutableLiveData<CloudVM> get() = selectedCloudVm




    init {
        // Without a saved value the FOUR slot's index is used, so a first start shows that layout.
        val spanCount = MMKV.defaultMMKV().decodeInt(
            "home_cvm_list_span_count", HomeCVMAdapter.ViewSlotType.FOUR.index
        )
        // Whatever index was saved is turned back into a slot type by fromIndex.
        cvmAdapterLiveData.value = HomeCVMAdapter.ViewSlotType.fromIndex(spanCount)
    }

    /**
     * Posts with postValue, so it may run off the main thread. When the request gives null,
     * nothing is posted and the previous pre-order info stays.
     */
    suspend fun getProOrderByUser() {
        vmosHttpRequest<BaseResponseV2<PreOrderInfoData>> {
            request { ServiceManager.service.getProOrderByUser() }
            onError { logProOrderResult(it) }
        }?.let { response ->
            if (response.isOk() && response.data != null) {
                _preOrderLiveData.postValue(response.data)
            } else {
                _preOrderLiveData.postValue(null)
            }
        }
    }

    /**
     * Returns a copy of the current group's filtered pads, or an empty list when no group is
     * chosen yet.
     */
    fun getCurrentGroupPads(): List<CloudVM> {
        return currentGroup.value?.currUserPads?.toList() ?: emptyList<CloudVM>()
    }

    /**
     * Waits 200 ms before showing loading. On failure loading ends on stateLiveData and the
     * actionState handler runs too. On success loading ends, the device is posted as Selected, a
     * RemoveDevice event takes it off the screen and a toast confirms; no reload follows, so the
     * list changes only at the next poll.
     */
    fun deletePad(request: DeletePadRequest, cloudVM: CloudVM) {
        viewModelScope.launch {
            delay(200L)
            _uiState.value = UiState.Loading(true, false)
            vmosHttpRequest<BaseResponse> {
                request { deletePadRequest(request) }
                onError {
                    _uiState.value = UiState.Loading(false, true)
                    deletePadError(it)
                }
            } ?: return@launch
            _uiState.value = UiState.Loading(false, true)
            _uiState.value = UiState.Selected(cloudVM)
            eventLiveData.value = UiEvent.RemoveDevice(cloudVM)
            ToastUtils.showShort(MainApplication.application.getString(R.string.e9))
        }
    }

    /**
     * Launches the order check for the device now in view; nothing is returned to the caller.
     */
    fun curShowCVMHandler(curShowCVM: CloudVM) {
        viewModelScope.launch {
            checkNewOrderInfo(curShowCVM, this@HomeViewModel)
        }
    }

    /**
     * Posts the result of an acceleration-pack purchase for the pack's first device; a null
     * [response] is a request that failed on the way.
     */
    fun buildAccelerationRequest(
        request: AccelerationPack,
        response: BaseResponse?
    ) {
        // return@run leaves only this block, so exactly one ReceiveInfo is posted per call.
        run {
            // Code -10093 is treated like success: a reply with isOk false and code -10093 posts
            // the success text, while any other failed reply, or none, posts the failure text.
            if (response == null || (!response.isOk() && response.code != -10093)) {
                // The pack has no device of its own: the result goes to the selected device.
                _viewEvent.value = Event(
                    ViewEvent.ReceiveInfo(
                        context = MainApplication.application.getString(R.string.ej),
                        isSuccess = false,
                        cloudID = selectedCloudVm.value?.equipmentId ?: 0
                    )
                )
                return@run
            }
            _viewEvent.value = Event(
                ViewEvent.ReceiveInfo(
                    context = MainApplication.application.getString(R.string.ei),
                    isSuccess = true,
                    cloudID = selectedCloudVm.value?.equipmentId ?: 0
                )
            )
        }
    }





    /**
     * State of the group-list load; fetchCVMGroupData sets several values in a row with value, and
     * an active observer receives each.
     */
    val viewState = MutableLiveData<ViewState?>()

    /**
     * Private message channel exposed read-only as messageFlow.
     */
    private val mMessageFlow = MutableLiveData<Result<String>>()

    private var mEventFlow: MutableLiveData<Event<EventBase?>> = MutableLiveData()

    val messageFlow: LiveData<Result<String>> = mMessageFlow



 /**
  * Loads all groups and pads, refreshes their screenshots, picks the current group and then
  * schedules the next load. deviceNo replaces searchKeyword only when non-null, so polls, which
  * pass null, keep the last search. A failed request still schedules the next load, so polling
  * goes on after errors.
  */
 fun fetchCVMGroupData(
        showLoading: Boolean = false,
        showRefresh: Boolean = false,
        deviceNo: String?
    ) {
        Log.i(TAG, "fetchCVMGroupData...")
        deviceNo?.let { searchKeyword = it }
        loadingCount += 1
        // showLoading adds Loading(true, false) before the Refresh value; both are set
        // synchronously and an active observer receives each.
        if (showLoading) {
            viewState.value=ViewState.Loading(true,false)
        }
        viewState.value=ViewState.Refresh(showRefresh)
        // Cancels the waiting delayed reload; a new one is scheduled at the end of this load.
        job?.cancel()
        viewModelScope.launch {
            val padListResponse: UserPadListResponse =
                vmosHttpRequest<UserPadListResponse> {
                    request { fetchCvmGroupResponse() }
                    // The empty onError keeps failures silent; the null result below handles them.
                    onError { }
                }
                    ?: return@launch run {
                    viewState.value = ViewState.Idle
                    fetchCVMGroupDataWithCalculatedDelay(deviceNo)
                }
            // Each group filters its pads by the keyword before currUserPads is read below.
            padListResponse.data?.forEach {
                it.filterNameOrId(searchKeyword)
            }

            viewState.value = ViewState.Idle
            // Loading(false, true) right after Idle ends any indicator shown at the start of the
            // load.
            viewState.value=ViewState.Loading(false,true)
            var data: ArrayList<CVMGroup>? = padListResponse.data



            data?.let {
                // The same list object later gets the all-pads group at index 0, so reading value
                // after this load, as updateCloudVm and the poll delay do, includes that group.
                mutableGroupListLiveData.value = padListResponse.data
            }
            // Concatenates every server group's userPads; the all-pads group built from this list
            // is not part of data yet, so its pads are not counted twice.
            val serverUserPadList = data?.flatMap {
                it.userPads
            }?.toMutableList() ?: ArrayList()

            // Only pads of these kinds with a non-blank pad code get fresh screenshots.
            val validDeviceNos = serverUserPadList.asSequence()
                .filter {
                    val padCode = it.padCode
                    padCode != null && !padCode.isBlank() &&
                        (it.isBaiduPod || it.isByteDancePod || it.isElfPod || it.isLocalStorage)
                }
                .mapNotNull { it.padCode }
                .distinct()
                .toList()
            // fetchScreenshots gets only distinct codes; associate keeps the last entry when a
            // padCode still appears twice in the answer.
            val screenshotsNew = fetchScreenshots(validDeviceNos)
                .associate { it.padCode to it.accessUrl }
                .toMutableMap()
            // Pads the first request returned no screenshot for get one more request.
            val missingShots = validDeviceNos.filter { it !in screenshotsNew }
            // Only one retry is made; pads still missing after it keep their old link below if it
            // is valid.
            if (missingShots.isNotEmpty()) {
                Log.w(TAG, "padScreenshotsNew missing ${missingShots.size}/${validDeviceNos.size}, retry once")
                fetchScreenshots(missingShots).forEach { screenshotsNew[it.padCode] = it.accessUrl }
            }

            // A fresh link always wins; otherwise the old link stays only while
            // ScreenshotUrlValidator accepts it and is set to null when it does not. For example,
            // pad A with a new URL takes it, pad B without one keeps a valid old link, and pad C
            // with an expired link is cleared.
            for (item in serverUserPadList) {
                val link = item.padCode?.let { screenshotsNew[it] }
                if (link != null) {
                    item.screenshotLink = link
                    continue
                }
                if (!ScreenshotUrlValidator.isUrlValid(item.screenshotLink)) {
                    item.screenshotLink = null
                }
            }
            // Synthetic group holding all pads, always placed first.
            val all = CVMGroup(
                MainApplication.application.getString(R.string.all_group_name),
                serverUserPadList
            )
            // -99 marks the all-pads group; it is also the default saved GROUP_ID, so the first
            // start selects this group.
            all.groupId = -99
            // The count is taken before filtering, so it is the total number of pads.
            all.groupPadCount = serverUserPadList.size
            // The all-pads group is filtered by the same keyword as the server groups.
            all.filterNameOrId(searchKeyword)
            // When the response had no data, no all-pads group is added and no group is chosen
            // below.
            data?.add(0, all)
            var currentGroupInfo: CVMGroup? = null
            // With save_group on, the default, the saved GROUP_ID is restored and marked selected,
            // falling back to the first group (the all-pads group) when that id no longer exists.
            // With it off, the all-pads group is used.
            if (MMKV.defaultMMKV().decodeBool("save_group",true)) {
                val groupId = MMKV.defaultMMKV().decodeInt("GROUP_ID", -99)
                currentGroupInfo = data?.firstOrNull { it.groupId == groupId }
                if (currentGroupInfo != null) {
                    currentGroupInfo.isSelected = true
                } else {
                    currentGroupInfo = data?.firstOrNull()
                }
            } else {
                currentGroupInfo = data?.firstOrNull { it.groupId == -99 }
                if (currentGroupInfo != null) {
                    currentGroupInfo.isSelected = true
                } else {
                    currentGroupInfo = data?.firstOrNull()
                    currentGroupInfo?.isSelected = true
                }
            }
            val list = ArrayList<CloudVM>()
            data?.forEach { group ->
                if (group.groupId == currentGroup.value?.groupId) {
                    currentGroupInfo = group
                }
                // Only each group's filtered pads are indexed by pad code and checked against the
                // selected device.
                group.currUserPads.forEach vm@{ cloudVmInfo ->
                    cloudVmInfo.padCode?.apply {
                        // The map inside cloudVmMap is changed in place without a new value being
                        // set, so its observers are not notified.
                        cloudVmMap.value?.put(this, cloudVmInfo)
                        if (this.isNotEmpty()) {
                            list.add(cloudVmInfo)
                        }
                    }

                    // The selected device is replaced by its fresh object; a device in several
                    // groups, the all-pads group included, sets the value once per match.
                    if (cloudVmInfo.equipmentId == selectedCloudVm.value?.equipmentId) {
                        selectedCloudVm.value = cloudVmInfo
                    }
                }
            }
            // The chosen id is saved so the next start or load can restore it.
            currentGroupInfo?.apply {
                MMKV.defaultMMKV().encode("GROUP_ID", groupId)
                currentGroup.value = this
            }
            // Both follow-ups get the full, unfiltered pad list.
            updatePadList(serverUserPadList, deviceNo)
            updateSwitch(serverUserPadList)
        }
    }

    /**
     * After each load: the free-trial prompt is checked and the next load is scheduled, sooner
     * while some pad is still changing state.
     */
    private fun updatePadList(allPads: List<CloudVM>, deviceNo: String?) {
        // The trial check may only fetch missing config this round and show its prompt on a later
        // load.
        checkFreeTrialStatus(allPads)
        fetchCVMGroupDataWithCalculatedDelay(deviceNo)
    }

    /** After each load: a pad created in the last minutes may bring up the partner-app popup. */
    private fun updateSwitch(allPads: List<CloudVM>) {
        // Looks only for a pad created in the last 5 minutes.
        checkRecentPad(allPads)
    }

    /**
     * Waits the shortest interval that suits the pads' states, then reloads while the page is in
     * the foreground or, in the background, schedules itself again without a request. Missing or
     * non-positive config values fall back to 4000 ms. Example: normal 10000, loading 3000 and
     * starting 2000 with one pad at status 1 and cvmStatus 101 gives 3000; adding a pad at status
     * 3 gives 2000.
     */
    fun fetchCVMGroupDataWithCalculatedDelay(
        deviceNo: String?
    ) {
        val config = VmosHelper.getCommonConfig()
        var normalInterval = config?.normalInterval?.takeIf { it > 0 } ?: 4000
        val loadingInterval = config?.loadingInterval?.takeIf { it > 0 } ?: 4000
        var startingInterval = config?.startingInterval?.takeIf { it > 0 } ?: 4000
        // Starts from the normal interval; the loops below can only lower it.
        var polling = normalInterval
        // Poll sooner while any pad is loading or starting.
        groupList.value?.forEach { group ->
            group.currUserPads.forEach { cloudVmInfo ->
                when (cloudVmInfo.status) {
                    // Within status 1, only cvmStatus 99 and 101 shorten the wait.
                    1 -> when (cloudVmInfo.cvmStatus) {
                        99, 101 -> polling = loadingInterval.coerceAtMost(polling)

                    }

                    3 -> {
                        polling = startingInterval.coerceAtMost(polling)
                    }
                }

            }

        }
        // Replacing job cancels an older wait, so repeated calls leave one pending reload.
        job?.cancel()
        job = viewModelScope.launch {


            // Logged before the wait; the foreground check itself runs after the delay, so a page
            // that returns during the wait gets its reload at the end of it.
            Log.i(TAG, "mForeground = ${mForeground.value}")
            delay(polling.toLong())
            // A background round loops through this method again, re-reading the config and the
            // pad states each time.
            if (mForeground.value==true) {
                // deviceNo null keeps the current search keyword for the poll.
                fetchCVMGroupData(deviceNo = null)
            } else {
                fetchCVMGroupDataWithCalculatedDelay(deviceNo)
            }
            Log.i(TAG, "Complete....")
        }
    }

    /**
     * Backing value of operationStateLiveData, written by the batch actions.
     */
    private var operationState = MutableLiveData<OperationState>()
    val preOrderInfo: MutableLiveData<PreOrderInfoData?> get() = _preOrderLiveData
    /**
     * Backing value of operationEvent; no shown method writes it.
     */
    private val operationEventLiveData = MutableLiveData<OperationEvent>()
    val operationEvent: LiveData<OperationEvent> = operationEventLiveData

    /**
     * Runs fetchScreenshotChunks inside coroutineScope, which returns only after every coroutine
     * started in that scope has finished.
     */
    suspend fun fetchScreenshots(padCodes: List<String>): List<ScreenshotData> = coroutineScope {
        fetchScreenshotChunks(padCodes)
    }

    /**
     * Sends a shutdown through cvmRequest, which closes dialog once the request returns and then
     * reloads the list.
     */
    internal fun operateCvm(
        dialog: BaseAlertDialogKt?, baseCVMOperRequest: BaseCVMOperRequest,
    ) {
        viewModelScope.launch {
            cvmRequest(baseCVMOperRequest, this@HomeViewModel, dialog)
        }
    }

    /**
     * Runs the timed shutdown of timingPadRequest for the pads in the request.
     */
    internal fun operateTimingPad(
        dialog: BaseAlertDialogKt?, baseCVMOperRequest: TimingPadOnOrOffReq,
    ) {
        viewModelScope.launch {
            timingPadRequest(baseCVMOperRequest)
        }
    }

    // Splits a pad name into the text without its first number and that number (0 if none).
    fun parsePadName(padName: String): Pair<String, Long> {
        // Finds every run of digits; only the first is used.
        val matches = Regex("\\d+").findAll(padName).toList()
        var result = 0L
        var numberText = result.toString()
        if (matches.isNotEmpty()) {
            // toLong throws for a run of digits too long for Long; then result stays 0 and
            // numberText stays "0".
            try {
                result = matches.first().value.toLong()
                numberText = matches.first().value
            } catch (e: Exception) {
            }
        }
        // replace removes every occurrence of the number text, not only the first: "Pad 12 v12"
        // gives ("Pad  v", 12). Without digits, numberText is "0", which cannot occur, so the name
        // comes back unchanged with 0.
        val renameText = padName.replace(numberText, "")
        return Pair(renameText, result)
    }

    /**
     * Shows cancelable progress. On failure only the progress ends; on success it ends, a success
     * toast is shown and the list reloads through showOperationResult.
     */
    fun batchBackup(baseCVMOperRequest: BaseCVMOperRequest) {
        viewModelScope.launch {
            operationState.value = OperationState.Progress(true, true)
            vmosHttpRequest<BaseResponse> {
                request { backupPads(baseCVMOperRequest) }
                onError { this@HomeViewModel.operationState.value = OperationState.Progress(false, true) }
            } ?: return@launch
            operationState.value = OperationState.Progress(false, true)
            showOperationResult(true)
        }
    }

    /**
     * Starts the devices through bootRequest, which marks them loading and reloads whatever the
     * reply.
     */
    fun boot(baseCVMOperRequest: BootRequest) {
        viewModelScope.launch {
            bootRequest(baseCVMOperRequest, this@HomeViewModel)
        }

    }

    /**
     * Scheduled power-on of the pads through runBatchBootV1.
     */
    fun timingPadOnOrOff(baseCVMOperRequest: TimingPadOnOrOffReq) {
        viewModelScope.launch {
            timingRequest(baseCVMOperRequest)
        }
    }

    /**
     * On success ends the batch progress and toasts; a failed or null reply changes nothing, and
     * no reload follows in either case.
     */
    fun batchDeletePad(vms: List<CloudVM>) {
        viewModelScope.launch {
            val request = vmosHttpRequest<BaseResponseV2<Unit>> {
                request { deleteCloudVms(ServiceManager.service, vms) }
            }
            if (request != null && request.isOk()) {
                operationState.value = OperationState.Progress(false, true)
                ToastUtils.showShort(R.string.delete_success)
            }
        }
    }

    /**
     * On success toasts the server's own message instead of a fixed text.
     */
    fun batchDeletePadV1(vmsRequest: TimingPadOnOrOffReq) {
        viewModelScope.launch {
            val request = vmosHttpRequest<BaseResponseV2<String>> {
                request { deleteCloudVmV1(ServiceManager.service, vmsRequest) }
            }
            if (request != null && request.isOk()) {
                operationState.value = OperationState.Progress(false, true)
                ToastUtils.showShort(request.msg)
            }
        }
    }

    /**
     * Shows progress that cannot be cancelled while the reboot runs; changeIpRequest ends it.
     * changeIp reaches the reboot request as its changeIpFlag.
     */
    fun batchChangeIp(cloudVms: List<CloudVM>, changeIp: Boolean) {
        operationState.value = OperationState.Progress(true, false)
        viewModelScope.launch(Dispatchers.Main) {
            changeIpRequest(cloudVms, this@HomeViewModel, changeIp)
        }
    }

    fun batchModify(vms: List<CloudVM>) {
        // An empty list returns before the progress is set, so no indicator is opened without a
        // request to close it.
        if (vms.isEmpty()) {
            return
        }
        operationState.value = OperationState.Progress(true, false)
        viewModelScope.launch {
            modifyRequest(vms, this@HomeViewModel)
        }
    }

    /**
     * Shows cancelable progress; on failure only the progress ends, on success a toast is shown
     * and the progress ends, with no reload.
     */
    fun batchRoot(padCodeList: List<String>, rootPermission: String) {
        operationState.value = OperationState.Progress(true, true)
        viewModelScope.launch(Dispatchers.Main) {
            vmosHttpRequest<BaseResponse> {
                request { rootPads(padCodeList, rootPermission) }
                onError { this@HomeViewModel.operationState.value = OperationState.Progress(false, true) }
            } ?: return@launch
            ToastUtils.showShort(R.string.root_success)
            operationState.value = OperationState.Progress(false, true)
        }
    }

    private val homeEventLiveData = MutableLiveData<Event<HomeEvent>>()
    val homeEvent: LiveData<Event<HomeEvent>> = homeEventLiveData
    // 无云机时新用户弹窗只弹一次
    val trialStateLiveData = MutableLiveData<HomeState>()
    /**
     * Alias of mutableGroupListLiveData with write access.
     */
    val cvmGroups: MutableLiveData<List<CVMGroup>> get() = mutableGroupListLiveData

    /** The acceleration pack bought from the home screen's purchase sheet. */
    suspend fun purchaseAccelerationPack(request: AccelerationPack) = buyProTaskAccelerator(request)

    /**
     * The view event is posted on the main thread whatever the reply, a null one included. Only a
     * real reply then posts to messageLiveData: its message as success when isOk, otherwise a
     * ServiceException carrying the same message.
     */
    suspend fun buyProTaskAccelerator(request: AccelerationPack) {
        val response = vmosHttpRequest<BaseResponseV2<Unit?>> {
            request { ServiceManager.service.buyProTaskAccelerator(request) }
        }
        // The purchase result also goes to the device it was bought for.
        withContext(Dispatchers.Main) { buildAccelerationRequest(request, response) }
        response ?: return
        if (response.isOk()) {
            messageLiveData.postValue(Result.success(response.msg))
        } else {
            messageLiveData.postValue(Result.failure(ServiceException(response.msg)))
        }
    }

    /**
     * Returns the reply for the caller to check; no state is posted here.
     */
    suspend fun cancelBackupTask(request: BaseTaskOperRequest): BaseResponse? =
        vmosHttpRequest<BaseResponse> { request { ServiceManager.service.cancelBackup(request) } }

    /**
     * Failures stay silent; on success a toast is shown and the list reloads.
     */
    fun cancelGrant(data: CloudVM) {
        viewModelScope.launch {
            // One device id goes in a one-element list.
            val request = StopEquipmentAuthorizeRequest().apply {
                equipmentIds = listOf(data.equipmentId)
            }
            vmosHttpRequest<BaseResponse> {
                request { ServiceManager.service.cancleGrant(request) }
                onError { }
            } ?: return@launch
            ToastUtils.showShort(MainApplication.application.getString(R.string.D1))
            fetchCVMGroupData(deviceNo = null)
        }
    }

    /**
     * Reloads all groups and copies the listed fields of the matching device into data in place,
     * so every holder of that object sees the new values. The groups posted here are not filtered
     * and get no all-pads group, unlike those from fetchCVMGroupData.
     */
    fun refreshCloudVm(data: CloudVM) {
        viewModelScope.launch {
            val userPads = vmosHttpRequest<UserPadListResponse> {
                request {
                    fetchCvmGroupResponse()
                }
            } ?: return@launch
            val groups = userPads.data
            // A reply without data posts its message as a failure and leaves the groups as they
            // were.
            if (groups == null) {
                messageLiveData.postValue(Result.failure(ServiceException(userPads.msg)))
            } else {
                // any stops at the first group whose filtered pads hold the device; a device in no
                // group leaves data unchanged.
                groups.any { cvmGroup ->
                    val cvm = cvmGroup.currUserPads.firstOrNull { cvm ->
                        cvm.equipmentId == data.equipmentId
                    } ?: return@any false
                    data.androidVersion = cvm.androidVersion
                    data.padCode = cvm.padCode
                    data.equipmentId = cvm.equipmentId
                    data.imei = cvm.imei
                    data.countryCode = cvm.countryCode
                    data.modelNumber = cvm.modelNumber
                    data.physicalRegion = cvm.physicalRegion
                    data.padEnv = cvm.padEnv
                    data.padClass = cvm.padClass
                    data.status = cvm.status
                    data.remark = cvm.remark
                    data.driverImgId = cvm.driverImgId
                    data.adbStatus = cvm.adbStatus
                    data.padPic = cvm.padPic
                    data.createTime = cvm.createTime
                    data.signExpirationTimeTamp = cvm.signExpirationTimeTamp
                    // Returning true ends the search after the first match.
                    true
                }
                mutableGroupListLiveData.postValue(groups)
            }
        }
    }

    fun checkAppointmentSwitch(showLoading: Boolean, cloudVM: CloudVM) {
        // Skips only when the config says false explicitly; a missing config or a null switch goes
        // on.
        VmosHelper.getCommonConfig()?.takeIf { it.appointmentStartupSwitch == false }?.let {
            return@checkAppointmentSwitch
        }
        viewModelScope.launch {
            val padAndroidData = vmosHttpRequest<BaseResponseV2<PadAndroidDataResp>> {
                request {
                    ServiceManager.service.getPadAndroidData(
                        PadAndroidDataRequest(
                            mutableListOf(cloudVM.equipmentId)
                        )
                    )
                }
            } ?: return@launch
            if (padAndroidData.isOk()) {
                // Only the first entry counts, and only when its subscribeWaitNum is non-zero.
                padAndroidData.data?.list?.firstOrNull()?.takeIf { it.subscribeWaitNum != 0 }
                    ?.let {
                        // or evaluates both sides, so isCampAppointmentShowFirst is always called.
                        // showLoading forces the prompt; otherwise it shows once per pad code,
                        // because the flag is cleared before the event is posted.
                        if (showLoading or ConfigHelper.isCampAppointmentShowFirst(cloudVM.padCode ?: "")) {
                            ConfigHelper.setCampAppointmentFirstShow(cloudVM.padCode ?: "", false)
                            homeEventLiveData.value = Event(
                                HomeEvent.APPOINTMENT_SWITCH(cloudVM, padAndroidData.data)
                            )
                        }
                    }
            }
        }
    }

    /**
     * Picks at most one trial prompt per call. Missing trial info is fetched and the check ends
     * this round, so the next load checks again. Without an unclaimed trial device the new-user
     * prompt shows once per user when the popup config allows it. With one, a missing product list
     * is fetched first and the prompt waits for a later load; otherwise it shows once per pad
     * code, by time left.
     */
    fun checkFreeTrialStatus(allPads: List<CloudVM>) {
        Log.d("HomeViewModel", "checkFreeTrialStatus")
        val freeTrialPhone =
            allPads.firstOrNull { it.isTrialEquipment == true && it.authorizedUserId == null }// 获取免费云机
        if (ConfigHelper.trialInfo == null) {
            viewModelScope.launch {
                val trialInfo =
                    vmosHttpRequest {
                        request { ServiceManager.service.getTrialInfo() }
                    }
                // A null reply stores null, so the info is asked for again on the next load.
                ConfigHelper.trialInfo = trialInfo?.data
            }
            return
        }
        Log.d("HomeViewModel", "checkFreeTrialStatus freeTrialPhone = $freeTrialPhone")
        if (freeTrialPhone == null) {
            // 新用户弹窗
            val newUserPopup = VmosHelper.newUserPopup
            if (newUserPopup?.showTrial == true) {
                // Without a logged-in user no prompt is shown and no flag is set.
                val userId = UserManager.getUserInfo()?.userId ?: return
                if (!TrialPromptHelper.isShown(userId)) {
                    TrialPromptHelper.setShown(userId, true)
                    trialStateLiveData.value = HomeState.TrialCountdown(null, "expired", 0L)
                }
            }
        } else {
            if (ConfigHelper.padInfo == null) {
                viewModelScope.launch {
                    val padInfo =
                        vmosHttpRequest {
                            request {
                                ServiceManager.service.getProductAndPrice(
                                    ProductListRequest()
                                )
                            }
                        }
                    // The product list is stored only after the goods request below has finished.
                    val filter = ConfigHelper.filterPadProductList(padInfo?.data)
                    // The phone's renewal goods, whose price the prompt shows, are cached with the product list.
                    checkFreeTrialStatus(freeTrialPhone)
                    ConfigHelper.padInfo = filter
                }
            } else {
                // The shown flag is set before the time check below.
                if (!TrialPromptHelper.isShown(freeTrialPhone.padCode ?: "")) {
                    TrialPromptHelper.setShown(freeTrialPhone.padCode ?: "", true)
                    val remainTime = freeTrialPhone.signExpirationTimeTamp - System.currentTimeMillis()
                    Log.d("HomeViewModel", "checkFreeTrialStatus: remainTime = $remainTime")
                    // At or below 0, less_2h is posted with 2 hours added: 30 minutes past expiry
                    // gives 5400000 ms. From 1 to 1800000 ms, less_30m is posted with the time as
                    // is; more than that posts nothing.
                    if (remainTime <= 0L) {
                        trialStateLiveData.value = HomeState.TrialCountdown(freeTrialPhone, "less_2h", remainTime + 2 * 60 * 60 * 1000)
                    } else if (remainTime <= 30 * 60 * 1000) {
                        trialStateLiveData.value = HomeState.TrialCountdown(freeTrialPhone, "less_30m", remainTime)
                    }
                }
            }
        }
    }

    /**
     * isLoading works as a once-only latch: it is set only here, when a successful reply holds no
     * pads at all, and then stops every later check.
     */
    fun checkPadListAndShowPopup(response: UserPadListResponse) {
        if (isLoading) return
        if (!response.isOk()) return
        val allPads = response.data?.map { it.currUserPads }?.flatten()
        if (allPads.isNullOrEmpty()) {
            isLoading = true
            // Posted on the message bus rather than a LiveData, so it reaches any subscriber of
            // that event.
            MessageBus.getInstance().getPublisher().post(EventMessage("show_activity_popup").putExtra("popup_type", "2"))
        }
    }

    /**
     * Takes the first pad created less than 5 minutes (300000 ms) ago; a missing createTime counts
     * as 0 and so never matches. Asks the server for that pad's ignore list and posts the first
     * popup id not ignored locally. An explicit false isPpSwitch, a failed reply or a missing id
     * list ends it without a popup.
     */
    fun checkRecentPad(allPads: List<CloudVM>) {
        val recentPad = allPads.firstOrNull {
            System.currentTimeMillis() - (it.createTime ?: 0L) < 5 * 60 * 1000
        }
        if (recentPad != null) {
            viewModelScope.launch {
                val ignoreRequest = UnionAppIgnoreRequest().apply {
                    padCode = recentPad.padCode
                    // type is sent as 1 for this check.
                    type = 1
                }
                val ignoreResponse = vmosHttpRequest<BaseResponseV2<UnionAppIgnoreResp>> {
                    request { ServiceManager.service.getIgnoreTimes(ignoreRequest) }
                } ?: return@launch
                if (!ignoreResponse.isOk()) return@launch
                val checkPop = ignoreResponse.data?.isPpSwitch
                if (checkPop == false) return@launch
                val ids = ignoreResponse.data?.idArr ?: return@launch
                var needShowPopup = false
                var popupId = -1
                // return@run leaves the forEach at the first id that passes, so popupId is that
                // first id.
                run {
                    ids.forEach { id ->
                        if (!ConfigHelper.isIgnorePurchaseVip(id)) {
                            needShowPopup = true
                            popupId = id
                            return@run
                        }
                    }
                }
                if (needShowPopup) {
                    homeEventLiveData.value = Event(
                        HomeEvent.UNION_APP(popupId)
                    )
                }
            }
        }
    }

    private var retryCount = 0


    private var isRequesting = false

    /**
     * Alias of messageLiveData.
     */
    private val _messageLiveData: MutableLiveData<Result<String>> get() = messageLiveData // 提示信息

    /**
     * Backing value of actionEvent; no shown method writes it.
     */
    private val actionEventLiveData = MutableLiveData<Event<Action>>()

    val actionEvent: LiveData<Event<Action>> = actionEventLiveData

    //用来控制是否显示categoryList，必须是liveData。因为涉及到了与ui层的交互。


    //对当前的组进行修改。也必须是livedata，因为涉及到ui的更新。
    private val _currentGroup: MutableLiveData<CVMGroup> get() = currentGroup // 当前分类

    /**
     * Alias of cloudVmMap.
     */
    private val _cloudVmMap: MutableLiveData<MutableMap<String, CloudVM>> get() = cloudVmMap


    /**
     * On failure the error handler posts and the list reloads. On success loading ends, then
     * callback runs when one is given, and the list reloads only when it is not.
     */
    fun cleanDevice(taskDeviceModel: BaseSingleCVMOperRequest, callback: Runnable?) {
        viewModelScope.launch {
            val result = vmosHttpRequest<BaseResponse> {
                request { cleanDeviceTaskRequest(taskDeviceModel) }
                onError {
                    cleanDeviceTaskError(it)
                    fetchCVMGroupData(deviceNo = null)
                }
            } ?: return@launch

            // 更新最终状态
            loadingLiveData.value = LoadState.Loading(false, true)
            // Runnable.run returns Unit, never null, so the reload after ?: runs only when
            // callback is null.
            callback?.run() ?: fetchCVMGroupData(deviceNo = null)
        }
    }

    /**
     * Replaces the listed pads with new devices. Loading shows R.string.rf text and always ends
     * once a reply, or none, is in. Success reloads the list and then runs callback; anything else
     * posts Error with code 1080 and the server message, or an empty one when there is no reply.
     */
    fun autoNewDevice(
        padCodes: java.util.ArrayList<String>,
        whetherNormalReplace: Boolean,
        callback: Runnable?,
        selectBrandName: String,
        setProxyFlag: Boolean
    ) {
        viewModelScope.launch {
            // 显示初始加载状态
            loadingLiveData.value = LoadState.Loading(false, true, R.string.rf)

            // 构建请求
            val replaceRequest = ReplacePadReq().apply {
                this.padCodes = padCodes
                this.setProxyFlag = setProxyFlag
                // An empty brand name leaves goodFingerprintBrand unset in the request.
                if (selectBrandName.isNotEmpty()) {
                    goodFingerprintBrand = selectBrandName
                }
            }

            // 执行网络请求
            val response = vmosHttpRequest<BaseResponseV2<ReplacePadRep>> {
                request { ServiceManager.service.autoNewDeviceReplacePad(replaceRequest) }
            }

            // 更新加载状态
            loadingLiveData.value = LoadState.Loading(false, true)

            // 处理响应结果
            if (response != null && response.isOk()) {
                loadingLiveData.value = LoadState.Loading(false, true)

                fetchCVMGroupData(deviceNo = null)
                callback?.run()
            } else {
                loadingLiveData.value = LoadState.Error(
                    response?.msg.orEmpty(), 1080
                )

            }
        }
    }

    /**
     * 单机换新机
     */
    fun autoNewDevice2(cloudVM: CloudVM, setProxyFlag: Boolean, callback: Runnable?) {
        viewModelScope.launch {
            // 显示初始加载状态
            loadingLiveData.value = LoadState.Loading(false, true, R.string.rf)

            // A running task is interrupted first; that reply is not checked and the new-device
            // request is sent either way.
            var taskId = cloudVM.taskId
            taskId?.let {
                vmosHttpRequest<BaseResponse> { request { requestInterruptTask(BaseTaskOperRequest(arrayListOf(it))) } }
            }

            // 执行新机请求
            val newDeviceRequest = CVMAutoNewDeviceRequest(cloudVM.equipmentId, setProxyFlag)
            // The device object goes along with the request to autoNewDevice2Response.
            val response = vmosHttpRequest<BaseResponseV2<BatchStartEquipmentResponse>> {
                request { ServiceManager.service.autoNewDevice2Response(cloudVM, newDeviceRequest) }
            }

            // 更新加载状态
            loadingLiveData.value = LoadState.Loading(false, true)

            // 处理响应结果
            if (response != null && response.isOk()) {
                loadingLiveData.value = LoadState.Loading(false, true)

                fetchCVMGroupData(deviceNo = null)
                callback?.run()
            } else {
                // 处理迁移标志
                if (response?.code == 1017) {
                    var batchStartEquipmentResponse =
                        response.data

                    val migrateFlag = batchStartEquipmentResponse?.migrateFlag ?: false
                    loadingLiveData.value = LoadState.Migrate(cloudVM, migrateFlag)
                    return@launch
                }

                loadingLiveData.value = LoadState.Error(
                    response?.msg.orEmpty(), 1080
                )

            }
        }
    }

    /**
     * Shows cancelable loading; on failure only the loading ends, on success it ends and the list
     * reloads.
     */
    fun interruptTask(baseTaskOperRequest: BaseTaskOperRequest) {
        viewModelScope.launch {
            loadingLiveData.value = LoadState.Loading(true, true)
            val result = vmosHttpRequest<BaseResponse> {
                request { requestInterruptTask(baseTaskOperRequest) }
                onError { loadingLiveData.value = LoadState.Loading(false, true) }
            } ?: return@launch

            loadingLiveData.value = LoadState.Loading(false, true)
            fetchCVMGroupData(deviceNo = null)
        }
    }

    var currentPosition: Int = 0









    /**
     * The reply is not checked: the status ends and the list reloads in every case.
     */
    fun kyyReboot(cloudVM: CloudVM) {
        stateLiveData.value = UiState.Status(loading = true, showPage = false)
        viewModelScope.launch {
            kyyRebootRequest(cloudVM)
            stateLiveData.value = UiState.Status(loading = false, showPage = true)
            fetchCVMGroupData(deviceNo = null)
        }
    }

    /**
     * Equipment ids are widened to Long and sent as task ids; interruptTask launches its own
     * coroutine, so the outer launch ends at once.
     */
    fun operateEquipments(equipmentIdList: List<Int>) {
        viewModelScope.launch {
            interruptTask(BaseTaskOperRequest(equipmentIdList.map { it.toLong() }))
        }
    }

    /**
     * Sends the same interrupt request as operateEquipments.
     */
    fun operateEquipmentsBatch(equipmentIdList: List<Int>) {
        viewModelScope.launch {
            interruptTask(BaseTaskOperRequest(equipmentIdList.map { it.toLong() }))
        }
    }

    fun receiveEquipment(context: Context) {
        stateLiveData.value = UiState.Status(loading = true, showPage = false)
        viewModelScope.launch {
            // The popup config is read once into a local value, so the checks below refer to the
            // same object.
            val newGuide = VmosHelper.newUserPopup
            // No request is made unless a pending new-user guide with an id exists; the loading
            // status set above is then cleared.
            if (newGuide?.guideId == null) {
                stateLiveData.value = UiState.Status(loading = false, showPage = true)
                return@launch
            }
            vmosHttpRequest<BaseResponse> {
                request {
                    // guideId was checked non-null above on the same local value.
                    ServiceManager.service.getNewUserReceiveEquipment(newGuide.guideId!!, newGuide.armCountryCode)
                }
                onError {
                    stateLiveData.value = UiState.Status(loading = false, showPage = true)
                    ToastUtils.showShort(context.getString(R.string.request_failed) + it.message)
                }
            }?.let { response ->
                if (response.isOk()) {
                    Reporter.fireV2(REvent.new_user_gift("receive_success"))
                    VmosHelper.newUserPopup?.showNewUserPop = false
                    VmosHelper.newUserPopup?.showFloatBall = false
                    stateLiveData.value = UiState.Status(loading = false, showPage = true)
                    MessageBus.getInstance().getEventBus().post(EventMessage("REFRESH_NEW_USER_UI"))
                } else {
                    stateLiveData.value = UiState.Status(loading = false, showPage = true)
                    ToastUtils.showShort(context.getString(R.string.request_failed) + response.msg)
                }
            }
        }
    }

    /**
     * equipmentIdList must not be empty, since last() throws on an empty list. On failure loading
     * ends and RestoreFailed is posted; on success loading ends and the list reloads.
     */
    fun retryRestoreCVM(request: BaseCVMOperRequest) {
        viewModelScope.launch {
            stateLiveData.value = UiState.Status(loading = true, showPage = true)
            vmosHttpRequest<BaseResponse> {
                request {
                    // Each device is restored in turn; the last answer stands for the batch.
                    request.equipmentIdList.map { ServiceManager.service.restoreDevice(RestoreDeviceRequest(it)) }.last()
                }
                onError {
                    stateLiveData.value = UiState.Status(loading = false, showPage = true)
                    eventLiveData.value = UiEvent.RestoreFailed
                }
            } ?: return@launch
            stateLiveData.value = UiState.Status(loading = false, showPage = true)
            fetchCVMGroupData(deviceNo = null)
        }
    }

    /**
     * Shows loading while the start-up times load; the result goes to cvmBootTimeLiveData paired
     * with the device, and a failure only ends the loading.
     */
    fun setCVMBootTime(cloudVM: CloudVM) {
        viewModelScope.launch {
            stateLiveData.value = UiState.Status(loading = true, showPage = true)
            val resp = vmosHttpRequest<StartupTimeListResponse> {
                request { ServiceManager.service.getScheduledStartupTimeList() }
                onError {
                    stateLiveData.value = UiState.Status(loading = false, showPage = true)
                }
            } ?: return@launch
            stateLiveData.value = UiState.Status(loading = false, showPage = true)
            cvmBootTimeLiveData.value = Event(LoadResult.BootTime(resp.data, cloudVM))
        }
    }

    val actionEventMessages = MutableLiveData<Event<ActionEvent>>()



    /**
     * 定时开机
     */
    fun setStartUpTime(cloudVM: CloudVM, startTime: Long?, tip: String?) {
        val commonConfig = VmosHelper.getCommonConfig()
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
            vmosHttpRequest<BaseResponse> {
                request {
                    ServiceManager.service.updateScheduledStartupTime(request)
                }
                onError { actionState.value = ActionState.Loading(false, true) }
            } ?: return@launch
            actionEventMessages.value =
                Event(ActionEvent.Message(tip ?: ""))
            actionState.value =
                ActionState.Loading(false, true)
            fetchCVMGroupData(deviceNo = null)
        }
    }

    /**
     * Shows loading that cannot be cancelled until the server answers; a failure ends it and
     * toasts the reason.
     */
    fun updatePadName(updatePadNameRequest: UpdatePadNameRequest, cloudVM: CloudVM) {
        actionState.value =
            ActionState.Loading(true, false)

        viewModelScope.launch {
            vmosHttpRequest<BaseResponse> {
                request {
                    UpdatePadNameCall(updatePadNameRequest).invoke()
                }
                onError {
                    actionState.value = ActionState.Loading(false, true)
                    ToastUtils.showShort(it.message)
                }
            } ?: return@launch

            actionState.value =
                ActionState.Loading(false, true)

            // The name is set on the passed object and on the current group's pad with the same
            // id, which may be a different object; Renamed is posted before the reload brings the
            // server's copy.
            cloudVM.padName = updatePadNameRequest.padName
            currentGroup.value?.currUserPads?.firstOrNull { x -> x.equipmentId == cloudVM.equipmentId }?.padName = cloudVM.padName
            actionState.value = ActionState.Renamed(cloudVM)
            ToastUtils.showShort(MainApplication.application.getString(R.string.rename_success))
            fetchCVMGroupData(deviceNo = null)
        }
    }

    /**
     * Orders each group's filtered pads by their place in sortedList; pads not in it get
     * INVALID_INDEX (-1) and so come first. Example: sortedList [B, A] with pads A, B, C gives
     * C(-1), B(0), A(1). sortBy is stable, so unlisted pads keep their order among themselves. No
     * request is sent and no LiveData is set.
     */
    fun sortPads(sortedList: List<String>) {
        viewModelScope.launch {
            // do update pad sortValue
            val groupValue = groupList.value ?: return@launch
            groupValue.forEach { group ->
                group.currUserPads?.forEachIndexed { index, cvm ->
                    val pos = sortedList.indexOf(cvm.padCode)
                    cvm.sortValue = if (pos == -1) {
                        INVALID_INDEX
                    } else {
                        pos
                    }
                }
                group.currUserPads?.sortBy { it.sortValue }
            }
        }
    }

    fun updateDeviceStatus(equipmentId: Int, status: Int) {
        // Only posts the state; no request is sent and the device object is not changed.
        actionState.value = ActionState.Status(equipmentId, status)
    }

    /**
     * Shows loading with status_updating text, then sends status "100" for the pad; on success
     * loading ends, the list reloads and a toast confirms.
     */
    fun updateVolcanoPodStatus(padCode: String) {
        viewModelScope.launch {
            actionState.value =
                ActionState.Loading(false, true, R.string.status_updating)
            val request = UpdateVmStatusRequest(padCode, "100")
            vmosHttpRequest<BaseResponse> {
                request {
                    UpdateVolcanoPodStatusCall(request).invoke()
                }
                onError { actionState.value = ActionState.Loading(false, true) }
            } ?: return@launch
            actionState.value =
                ActionState.Loading(false, true)
            fetchCVMGroupData(deviceNo = null)
            ToastUtils.showShort(R.string.status_update_success)
        }
    }

    // ==================== 云机操作 ====================

    /** Puts fresh copies of [list] in place of the listed devices on the screen. */
    fun updateCVMs(list: List<CloudVM>) {
        // One UpdateCvm per device, set synchronously, so an active observer receives each.
        list.forEach { eventLiveData.value = UiEvent.UpdateCvm(it) }
    }

    /** The user confirmed starting a device despite its scheduled start-up time. */
    fun handleCVMConfirm(cloudVM: CloudVM) {
        // Starts only this device through boot.
        boot(BootRequest().apply { equipmentIdList = mutableListOf(cloudVM.equipmentId) })
    }

    /** Takes new screenshots of the given pads and shows them. */
    fun fetchCVMsByPadCodes(padCodes: List<String>) {
        // Only pads in the current group's filtered list are updated; screenshots for other codes
        // are dropped.
        viewModelScope.launch {
            val shots = fetchScreenshots(padCodes).associate { it.padCode to it.accessUrl }
            getCurrentGroupPads().filter { it.padCode in shots }.forEach { cvm ->
                cvm.screenshotLink = shots[cvm.padCode]
                eventLiveData.value = UiEvent.UpdateCvm(cvm)
            }
        }
    }

    /**
     * Marks the devices REBOOTING at once, then reboots them through batchReboot.
     */
    fun rebootCVMs(list: List<CloudVM>, changeIp: Boolean = false) {
        viewModelScope.launch {
            list.forEach { updateDeviceStatus(it.equipmentId, CloudVM.CVMStatus.REBOOTING) }
            batchReboot(list, this@HomeViewModel, changeIp)
        }
    }

    fun resetCVMs(list: List<CloudVM>) {
        // Resets through batchModify, which returns at once for an empty list.
        batchModify(list)
    }

    /** Stops (shuts down) the listed devices. */
    fun shutdownCVM(request: BaseCVMOperRequest) {
        // Passes no dialog, so nothing is dismissed after the request.
        viewModelScope.launch {
            cvmRequest(request, this@HomeViewModel, null)
        }
    }

    fun stopCloudVMs(list: List<CloudVM>) {
        // Shuts down the listed devices by equipmentId.
        shutdownCVM(BaseCVMOperRequest(list.map { it.equipmentId }))
    }

    fun startCloudVMs(list: List<CloudVM>) {
        // Starts the listed devices by equipmentId.
        boot(BootRequest().apply { equipmentIdList = list.map { it.equipmentId }.toMutableList() })
    }

    fun stopEquipmentOperation(devices: List<Int>) {
        shutdownCVM(BaseCVMOperRequest(devices))
    }

    fun startEquipmentOperation(devices: MutableList<Int>) {
        boot(BootRequest().apply { equipmentIdList = devices })
    }

    /**
     * The raw call behind batchBackup.
     */
    private suspend fun backupPads(request: BaseCVMOperRequest): BaseResponse = batchBackupCall(request)

    /**
     * Shows the success or failure text and reloads the list in both cases.
     */
    private fun showOperationResult(success: Boolean) {
        ToastUtils.showShort(if (success) R.string.operation_success else R.string.operation_failed)
        fetchCVMGroupData(deviceNo = null)
    }

    /** Starts the devices; they show "loading" until the list says otherwise. */
    private suspend fun bootRequest(request: BootRequest, model: HomeViewModel) {
        // Devices without an id list get no LOADING status, and the request is still sent.
        request.equipmentIdList?.forEach { model.updateDeviceStatus(it, CloudVM.CVMStatus.LOADING) }
        val response = vmosHttpRequest<BaseResponseV2<BatchStartEquipmentResponse>> {
            request { ServiceManager.service.newBatchStartEquipment(request) }
            onError { model.eventLiveData.value = UiEvent.ErrorTip(1080, it.message) }
        }
        // Code 1017 posts OutOfStockBootFail with the ids and the reply's migrateFlag (false when
        // missing); any other failed reply posts ErrorTip 1080. The list reloads in every case.
        if (response != null && !response.isOk()) {
            if (response.code == 1017) {
                model.eventLiveData.value = UiEvent.OutOfStockBootFail(
                    request.equipmentIdList ?: emptyList(), response.data?.migrateFlag ?: false
                )
            } else {
                model.eventLiveData.value = UiEvent.ErrorTip(1080, response.msg.orEmpty())
            }
        }
        model.fetchCVMGroupData(deviceNo = null)
    }

    /** Scheduled power-on of the listed pads. */
    private suspend fun timingRequest(request: TimingPadOnOrOffReq) {
        runBatchBootV1(request)
    }

    /**
     * A null reply ends here with no toast and no reload; a reply is toasted and only a successful
     * one reloads.
     */
    private suspend fun handleBatchBootResult(response: BaseResponseV2<String>?) {
        if (response == null) return
        batchBootV1Toast(response)
        if (response.isOk()) fetchCVMGroupData(deviceNo = null)
    }

    /** Shuts the devices down; [dialog] is the confirmation to close once the request is sent. */
    private suspend fun cvmRequest(request: BaseCVMOperRequest, model: HomeViewModel, dialog: BaseAlertDialogKt?) {
        // Each device is marked in progress before the request is sent.
        request.equipmentIdList.forEach { model.eventLiveData.value = UiEvent.Progress(it) }
        val response = vmosHttpRequest<BaseResponse> {
            request { ServiceManager.service.batchPadTurnOff(request) }
            onError { model.eventLiveData.value = UiEvent.ErrorTip(1080, it.message) }
        }
        // The dialog is dismissed whatever the reply, a missing one included.
        dialog?.dismiss()
        if (response != null && !response.isOk()) {
            model.eventLiveData.value = UiEvent.ErrorTip(1080, response.msg.orEmpty())
        }
        // The list reloads in every case, so the devices' real state replaces the progress marks.
        model.fetchCVMGroupData(deviceNo = null)
    }

    /** Timed shutdown of the listed pads, with the backup check of the server. */
    private suspend fun timingPadRequest(request: TimingPadOnOrOffReq) {
        // A null reply returns before both the handler and the reload.
        val response = vmosHttpRequest<BaseResponseV2<TimingPadBackupSpace>> {
            request { TimingPadOffRequest(request).invoke(ServiceManager.service) }
        } ?: return
        // The handler runs on the main thread before the reload starts.
        withContext(Dispatchers.Main) { ShutdownBackupResultHandler(response, request).run() }
        fetchCVMGroupData(deviceNo = null)
    }

    private suspend fun changeIpRequest(cloudVms: List<CloudVM>, model: HomeViewModel, changeIp: Boolean) {
        // The reboot reloads the list first; the progress ends only after batchReboot returns.
        batchReboot(cloudVms, model, changeIp)
        model.operationState.value = OperationState.Progress(false, true)
    }

    /** Resets the devices to a clean system. */
    private suspend fun modifyRequest(cloudVms: List<CloudVM>, model: HomeViewModel) {
        // Pads without a padCode are left out of the request but are still shown as RESETTING
        // until the reload.
        cloudVms.forEach { model.updateDeviceStatus(it.equipmentId, CloudVM.CVMStatus.RESETTING) }
        val response = vmosHttpRequest<BaseResponseV2<List<String>>> {
            // The !! throws inside the request block when the service call returns null.
            request { ServiceManager.service.resetPad(PadTaskRequest(cloudVms.mapNotNull { it.padCode }))!! }
            onError { model.eventLiveData.value = UiEvent.ErrorTip(1080, it.message) }
        }
        // Progress ends whatever the reply, before any error is posted.
        model.operationState.value = OperationState.Progress(false, true)
        if (response != null && !response.isOk()) {
            model.eventLiveData.value = UiEvent.ErrorTip(1080, response.msg.orEmpty())
        }
        model.fetchCVMGroupData(deviceNo = null)
    }

    /**
     * The raw call behind batchRoot; the pad codes are copied into a mutable list for the request.
     */
    private suspend fun rootPads(padCodeList: List<String>, rootPermission: String): BaseResponse =
        ServiceManager.service.batchRoot(BatchRootRequest().apply {
            padCodes = padCodeList.toMutableList()
            this.rootPermission = rootPermission
        })

    /**
     * Read-only view of operationState.
     */
    val operationStateLiveData: LiveData<OperationState> get() = operationState


    /** An event the home page shows once (see [Event]). */
    open class EventBase

    /**
     * Interrupts the running task of a device (its backup, before a shutdown); null when the
     * request failed on the way.
     */
    suspend fun interruptBackupTask(request: BaseTaskOperRequest): BaseResponse? =
        vmosHttpRequest<BaseResponse> { request { requestInterruptTask(request) } }

    /**
     * Results of scheduled start-up settings; no shown method posts them.
     */
    sealed class TimingEvent {
        data class SetTimeSuccess(val time: String) : TimingEvent()
        data class SetTimeCancel(val message: String, val needShowDialog: Boolean = true) :
            TimingEvent()

        data class TimingBoot(
            val data: ArrayList<StartupTimeListResponse.DataBean>?, val cloudVM: CloudVM
        ) : TimingEvent()
    }

    /**
     * Values of operationEvent; no shown method posts them.
     */
    sealed class OperationEvent {
        object Idle : OperationEvent()
        object Empty : OperationEvent()
        data class CloudVMShutdown(val item: Int) : OperationEvent()
        data class Fail(val message: String, val code: Int = -1, var extData: Any? = null) :
            OperationEvent()

        data class DeletePad(val cloudVM: CloudVM) : OperationEvent()
        data class BatchReboot(val item: Int, val failure: ApiResult.Failure?) : OperationEvent()
        data class BatchBootSuccess(val message: String) : OperationEvent()
    }


    /**
     * Cloud VMs by key, observed for status changes.
     */

    private var thisDeviceRe = ""

    /**
     * UI events emitted by the view model.
     */
    sealed class UiEvent {
        object Dismiss : UiEvent()

        data class Loading(val showLoading: Boolean, val cancelable: Boolean, val res: Int = 0) :
            UiEvent()

        data class ShowRefresh(val showRefresh: Boolean) : UiEvent()

        /**
         * cvmStatus defaults to 119, the status checkNewOrderInfo posts no CvmStatus for.
         */
        data class ShowNewOrderDialog(
            val orderCountryInfoResp: OrderCountryInfoResp,
            val cvmStatus: Int = 119
        ) : UiEvent()

        data class UpdateNewOrderDialog(val cvmStatus: Int = 119) : UiEvent()
        data class UpdateVmName(val cloudVM: CloudVM) : UiEvent()
        data class UpdateVmStatus(val item: Int, val status: Int) : UiEvent()

        data class OutOfStockBootFail(val equipmentIdList: List<Int>, val canMigrate: Boolean) :
            UiEvent()

        data class OutOfStockChangeDeviceFail(val cloudVM: CloudVM, val canMigrate: Boolean) :
            UiEvent()

        data class DeviceStatus(val equipmentId: Int) : UiEvent()
        object HideRefresh : UiEvent()
        /**
         * Every ErrorTip posted in this class carries code 1080.
         */
        data class ErrorTip(val code: Int, val message: String) : UiEvent()
        data class ConfirmStop(val requireConfirm: Boolean, val devices: List<Int>) : UiEvent()
        data class ConfirmRestart(val requireConfirm: Boolean, val device: CloudVM) : UiEvent()
        data class DeviceOffline(val device: CloudVM) : UiEvent()
        data class ErrorDialog(val detail: Throwable?) : UiEvent()
        object RestoreFailed : UiEvent()
        data class RemoveDevice(val device: CloudVM) : UiEvent()
        data class UpdateCvm(val device: CloudVM) : UiEvent()
        data class ShowToast(val message: String) : UiEvent()
        data class RenewPrompt(val device: CloudVM, val deviceName: String, val remainingTime: Long, val promoText: String?) : UiEvent()
        data class PaymentSuccess(val orderInfo: OrderCountryInfoResp) : UiEvent()
        data class PaymentStatus(val code: Int) : UiEvent()
        data class Progress(val item: Int) : UiEvent()
        data class Toast(val message: String, val code: Int) : UiEvent()

        data class ShowFreeTrialDialog(
            val cloudVM: CloudVM?,
            val type: String,
            val remainTime: Long
        ) :
            UiEvent()
    }

    /**
     * Several constants share values: CODE_RESTART_PENDING and CODE_100010, CODE_RESTART_FAILED
     * and CODE_100011, and REQUEST_CODE, RESULT_CODE and CODE_10012.
     */
    companion object {
        const val TAG = "HomeViewModel"
        const val CODE_RESTART_PENDING = 100010
        const val CODE_RESTART_FAILED = 100011
        const val REQUEST_CODE = 10012
        const val RESULT_CODE = 10012
        /**
         * Sort value given in sortPads to pads missing from the order list, which places them
         * first.
         */
        const val INVALID_INDEX = -1
        const val PAGE_SIZE = 20
        const val MAX_RETRY_COUNT = 3
        const val CODE_100010 = 100010
        const val CODE_10012 = 10012
        const val CODE_100011 = 100011
        const val DEFAULT_SIZE = 20
        const val DEFAULT_COUNT = 3
    }
}
