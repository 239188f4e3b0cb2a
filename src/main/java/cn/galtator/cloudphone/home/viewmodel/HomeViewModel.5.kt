package cn.galtator.cloudphone.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.galtator.cloudphone.adapter.HomeCVMAdapter
import cn.galtator.cloudphone.helper.KvStore
import cn.galtator.cloudphone.service.VmosHttp
import cn.galtator.cloudphone.service.VmosRequestScope
import cn.galtator.cloudphone.service.vo.AccelerationPack
import cn.galtator.cloudphone.service.vo.BaseTaskOperRequest
import cn.galtator.cloudphone.service.vo.DeletePadRequest
import cn.galtator.cloudphone.service.vo.PreOrderInfoData
import com.blankj.utilcode.util.ToastUtils
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.bean.cvm.CVMGroup
import com.galtator.bean.cvm.CloudVM
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.internal.immutableListOf
import okhttp3.internal.toImmutableList

class HomeViewModel : ViewModel() {

    // --- 状态 ---

    var currentIndex: Int = 0

    var job: Job? = null

    var isRefreshing: Boolean = false

    private val _uiState = MutableLiveData<UiState>()
    val uiState: LiveData<UiState> = _uiState

    private val _actionState = MutableLiveData<Event<ViewEvent>>()
    val actionState: LiveData<Event<ViewEvent>> = _actionState

    private val _groupList = MutableLiveData<List<CVMGroup>>()
    val groupList: LiveData<List<CVMGroup>> = _groupList

    private val _message = MutableLiveData<Result<String>>()
    val message: LiveData<Result<String>> = _message

    private val _preOrderLiveData = MutableLiveData<PreOrderInfoData?>()
    val preOrderLiveData: MutableLiveData<PreOrderInfoData?> = _preOrderLiveData

    var currentGroup = MutableLiveData<CVMGroup>()

    var currentCloudVM = MutableLiveData<CloudVM>()

    var cloudVmMap = MutableLiveData<Map<String, CloudVM>>()

    var loading = MutableLiveData<Boolean>()

    var cvmAdapterLiveData = MutableLiveData<HomeCVMAdapter.ViewSlotType>()

    init {
        // FOUR's index is the default when no span count has been stored.
        val spanCount = KvStore.mmkv().decodeInt(
            "home_cvm_list_span_count", HomeCVMAdapter.ViewSlotType.FOUR.index
        )
        cvmAdapterLiveData.value = HomeCVMAdapter.ViewSlotType.fromIndex(spanCount)
    }

    suspend fun getProOrderByUser() {
        VmosHttp.request({
            requestProOrder(this)
        })?.let { response ->
            if (response.isOk && response.data != null) {
                // postValue allows calls from any thread; several posts before the main thread
                // runs keep only the last value.
                _preOrderLiveData.postValue(response.data)
            } else {
                _preOrderLiveData.postValue(null)
            }
        }
    }

    fun requestProOrder(scope: VmosRequestScope) {
        scope.onSuccess { response ->
            response
        }

        scope.onFailure { error ->
            null
        }
    }

    fun getCurrentGroup(): List<CloudVM> {
        // An empty list is returned when no group is selected or its currUserPads is null.
        return currentGroup.value?.currUserPads?.toImmutableList() ?: immutableListOf<CloudVM>()
    }

    fun deletePad(request: DeletePadRequest, cloudVM: CloudVM) {
        viewModelScope.launch {
            delay(200L)
            _uiState.value = UiState.Loading(true, false)
            // A null result ends the coroutine here, so loading is cleared, the pad selected and
            // the toast shown only after a non-null result.
            VmosHttp.request({
                requestDeletePad(request, this@HomeViewModel, this)
            }) ?: return@launch
            // setValue runs on the main thread and notifies active observers at once, so they see
            // the loading-finished state before Selected replaces it.
            _uiState.value = UiState.Loading(false, true)
            _uiState.value = UiState.Selected(cloudVM)
            ToastUtils.armdevice_ax(MainApplication.instance.getString(R.string.e9))
        }
    }

    fun curShowCVMHandler(curShowCVM: CloudVM) {
        viewModelScope.launch {
            handleCurShowCVM(curShowCVM)
        }
    }

    fun buildAccelerationRequest(
        request: AccelerationPack,
        scope: VmosRequestScope
    ) {
        scope.onSuccess { response ->
            if (response == null || (!response.isOk && response.code != -10093)) {
                // vCloudIds must be non-empty: first() throws on an empty list, here and in the
                // other two branches.
                _actionState.value = Event(
                    ViewEvent.ReceiveInfo(
                        context = MainApplication.instance.getString(R.string.ej),
                        isSuccess = false,
                        cloudID = request.vCloudIds.first()
                    )
                )
                return@onSuccess
            }
            _actionState.value = Event(
                ViewEvent.ReceiveInfo(
                    context = MainApplication.instance.getString(R.string.ei),
                    isSuccess = true,
                    cloudID = request.vCloudIds.first()
                )
            )
        }

        scope.onFailure {
            // A transport failure shows the same message as a rejected response.
            _actionState.value = Event(
                ViewEvent.ReceiveInfo(
                    context = MainApplication.instance.getString(R.string.ej),
                    isSuccess = false,
                    cloudID = request.vCloudIds.first()
                )
            )
        }
    }

    fun buildInterruptRequest(request: BaseTaskOperRequest, scope: VmosRequestScope) {
        scope.onSuccess { response ->
            response
        }
    }

    private fun requestDeletePad(
        request: DeletePadRequest,
        model: HomeViewModel,
        scope: VmosRequestScope,
    ) {
        scope.onSuccess { response ->
            response
        }

        scope.onFailure {
        }
    }

    companion object {
        const val TAG = "HomeViewModel"
        const val CODE_RESTART_PENDING = 100010
        const val CODE_RESTART_FAILED = 100011
        const val REQUEST_CODE = 10012
        const val INVALID_INDEX = -1
        const val PAGE_SIZE = 20
        const val MAX_RETRY_COUNT = 3
    }
}
