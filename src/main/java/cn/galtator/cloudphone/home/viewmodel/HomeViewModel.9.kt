package cn.galtator.cloudphone.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.galtator.cloudphone.service.ServiceExecutor
import cn.galtator.cloudphone.service.ServiceHelper
import cn.galtator.cloudphone.service.vo.BaseSingleCVMOperRequest
import cn.galtator.cloudphone.service.vo.BaseTaskOperRequest
import cn.galtator.cloudphone.service.vo.CVMAutoNewDeviceRequest
import cn.galtator.cloudphone.service.vo.ReplacePadReq
import com.galtator.R
import com.galtator.bean.cvm.CVMGroup
import com.galtator.bean.cvm.CloudVM
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import unnamed.BatchStartEquipmentResponse

class HomeViewModel : ViewModel() {

    private var retryCount = 0

    private var job: Job? = null

    private var isRequesting = false

    private val _messageLiveData = MutableLiveData<Result<String>>() // 提示信息

    private val eventLiveData = MutableLiveData<Event<Action>>()

    val event: LiveData<Event<Action>> = eventLiveData

    //用来控制是否显示categoryList，必须是liveData。因为涉及到了与ui层的交互。
    private val _groupList = MutableLiveData<List<CVMGroup>>()

    val groupList: LiveData<List<CVMGroup>> = _groupList

    //对当前的组进行修改。也必须是livedata，因为涉及到ui的更新。
    private val _currentGroup = MutableLiveData<CVMGroup>() // 当前分类

    private val _cloudVmMap = MutableLiveData<Map<String, CloudVM>>()

    /**
     * This exposes the mutable instance, so observers can also assign the current group.
     */
    val currentGroup: MutableLiveData<CVMGroup> get() = _currentGroup

    fun cleanDevice(taskDeviceModel: BaseSingleCVMOperRequest, callback: Runnable?) {
        // Work runs in viewModelScope and is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            // A null result ends the coroutine here, so neither the loading update nor the
            // callback runs. launchError handles the refresh on that path.
            val result = ServiceHelper.request {
                launchRequest { cleanTaskDetail(taskDeviceModel) }
                launchError { refreshAfterClean() }
            } ?: return@launch

            // 更新最终状态
            loadingLiveData.value = LoadState.Loading(false, true)
            // run() returns Unit, so the Elvis branch fires only when callback is null. A supplied
            // callback replaces the refresh rather than running alongside it.
            callback?.run() ?: refreshCloudVMs(false)
        }
    }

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
                // With an empty brand name, goodFingerprintBrand keeps whatever ReplacePadReq sets
                // by default.
                if (selectBrandName.isNotEmpty()) {
                    goodFingerprintBrand = selectBrandName
                }
            }

            // 执行网络请求
            val response = ServiceExecutor.execute { replacePad(replaceRequest) }

            // 更新加载状态
            loadingLiveData.value = LoadState.Loading(false, true)

            // 处理响应结果
            if (response.isOk()) {
                loadingLiveData.value = LoadState.Loading(false, true)

                refreshCloudVMs(true, showLoading = true)
                // The callback runs after the refresh has been started, not after it finishes.
                callback?.run()
            } else {
                loadingLiveData.value = LoadState.Error(
                    response.msg, 1080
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

            var taskId = cloudVM.taskId
            // Any pending task on this device is interrupted, and awaited, before the new-device
            // request is sent.
            taskId?.let {
                awaitInterruptTask(BaseTaskOperRequest(arrayListOf(it)))
            }

            // 执行新机请求
            val newDeviceRequest = CVMAutoNewDeviceRequest(cloudVM.equipmentId, setProxyFlag)
            val response = ServiceExecutor.execute {
                createDevice(cloudVM, newDeviceRequest)
            }

            // 更新加载状态
            loadingLiveData.value = LoadState.Loading(false, true)

            // 处理响应结果
            if (response.isOk()) {
                loadingLiveData.value = LoadState.Loading(false, true)

                refreshCloudVMs(true, showLoading = true)
                callback?.run()
            } else {
                // 处理迁移标志
                if (response.code == 1017) {
                    // Code 1017 switches to the migrate state instead of an error. Null data gives
                    // migrateFlag false.
                    var batchStartEquipmentResponse =
                        response.data as BatchStartEquipmentResponse?

                    val migrateFlag = batchStartEquipmentResponse?.migrateFlag ?: false
                    loadingLiveData.value = LoadState.Migrate(cloudVM, migrateFlag)
                    // Returning here keeps the generic Error state below from overwriting Migrate.
                    return@launch
                }

                loadingLiveData.value = LoadState.Error(
                    response.msg, 1080
                )

            }
        }
    }

    fun interruptTask(baseTaskOperRequest: BaseTaskOperRequest) {
        viewModelScope.launch {
            loadingLiveData.value = LoadState.Loading(true, true)
            val result = ServiceHelper.request {
                launchRequest { interruptTask(baseTaskOperRequest) }
                // On failure only the loading indicator is cleared. No error state or refresh
                // follows.
                launchError { loadingLiveData.value = LoadState.Loading(false, true) }
            } ?: return@launch

            loadingLiveData.value = LoadState.Loading(false, true)
            refreshCloudVMs(true)
        }
    }

    companion object {
        const val REQUEST_CODE = 10012

        const val MAX_RETRY_COUNT = 3
    }
}
