package cn.galtator.cloudphone.cloudspace

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.galtator.cloudphone.service.ServiceProvider
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.StorageDataV2

class CloudSpaceViewModel : ViewModel() {
    sealed class StorageState {
        data class Success(val data: StorageDataV2? = null) : StorageState()
        data class Error(val message: String? = null) : StorageState()
    }

    /**
     * The LiveData is created on first access to storageInfo, which delegates to this holder.
     */
    private val storageInfoHolder = lazy { MutableLiveData<StorageState>() }

    val storageInfo: MutableLiveData<StorageState> by storageInfoHolder

    /**
     * Results are posted with postValue, so this can run off the main thread.
     */
    suspend fun getCloudSpaceInfo() {
        val res = vmosHttpRequest<BaseResponseV2<StorageDataV2>> {
            request { ServiceProvider.cloudService.getRenewStorageInfo() }
            onError { storageInfo.postValue(StorageState.Error(it.message)) }
        }
        // A null result or a non-ok response both post Error; a null result carries no message.
        if (res != null && res.isOk()) storageInfo.postValue(StorageState.Success(res.data))
        else storageInfo.postValue(StorageState.Error(res?.msg))
    }
}
