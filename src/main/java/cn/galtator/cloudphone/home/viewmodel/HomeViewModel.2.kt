package cn.galtator.cloudphone.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.galtator.cloudphone.service.ApiResult
import cn.galtator.cloudphone.service.ServiceProvider
import cn.galtator.cloudphone.service.apiCall
import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.BaseTaskOperRequest
import cn.galtator.cloudphone.service.vo.KyyPadReq
import cn.galtator.cloudphone.service.vo.MigrationRequest
import com.blankj.utilcode.util.ToastUtils
import com.tencent.mars.xlog.Log
import com.galtator.bean.cvm.CloudVM
import kotlinx.coroutines.launch

class HomeViewModel : ViewModel() {

    // Backing property for state
    private val stateLiveData = MutableLiveData<UiState>()

    /**
     * padCode must be non-null; otherwise the !! throws inside the launched coroutine and no
     * reboot request is sent.
     */
    fun kyyReboot(vm: CloudVM) { 
        viewModelScope.launch { 
            apiCall { service ->
                service.kyyReboot(KyyPadReq(listOf(vm.padCode!!)))
            }
        } 
    }

    fun migrateDcThenStart(dcId: Int) { 
        viewModelScope.launch { 
            apiCall { service ->
                service.migrateDcForStart(MigrationRequest(dcId))
            }
        } 
    }

    /**
     * An empty list sends no request and leaves the state unchanged.
     */
    fun migrateDcThenReplace(dcIds: List<Int>) { 
        viewModelScope.launch { 
            // Migrates the data centers one after another
            for (dcId in dcIds) {
                val response = apiCall { service ->
                    service.migrateDcForReplace(MigrationRequest(dcId))
                }
                // Every successful id posts Loading(false, true) again, so observers may see this
                // state once per migrated data center.
                if (response.isOk()) {
                    setLoading(false, true)
                } else {
                    // A failed id only shows its msg and the loop goes on with the next id;
                    // earlier migrations stay as they are.
                    ToastUtils.armdevice_ax(response.msg)
                }
            }
        } 
    }

    private fun logProOrderResult(event: ApiResult.Event) { 
        Log.e("HomeViewModel", event.toString())
        ToastUtils.armdevice_ax(event.message)
    }

    private fun setLoading(isLoading: Boolean, showToast: Boolean) {
        // LiveData.value must be set on the main thread.
        stateLiveData.value = HomeViewModel.UiState.Loading(isLoading, showToast)
    }

    private suspend fun requestInterruptTask(request: BaseTaskOperRequest): BaseResponse {
        return ServiceProvider.cloudService().interruptTask(request)
    }

    private fun handleInterruptResult(model: HomeViewModel, event: ApiResult.Event) { 
        model.stateLiveData.value = HomeViewModel.UiState.Loading(false, true)

        if(event is ApiResult.Event.Error) {
            if(event.code == 1072) {
                model.stateLiveData.value = HomeViewModel.UiState.Error(event.toString(), event.code)
            }
        } 

        model.stateLiveData.value = HomeViewModel.UiState.Error(event.message, 1072)
    }

    sealed class UiState {
        /**
         * code stays 0 unless given.
         */
        data class Loading(val isLoading: Boolean, val flag: Boolean, val code: Int = 0) : UiState()
        data class Error(val message: String, val code: Int) : UiState()
    }
}
