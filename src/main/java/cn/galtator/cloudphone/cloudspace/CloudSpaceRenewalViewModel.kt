/*
 * Sends one storage-renewal request and reports its outcome through resultLiveData as either
 * Success or Error.
 */
package cn.galtator.cloudphone.cloudspace

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.SpaceRenewalRequest

class CloudSpaceRenewalViewModel:ViewModel() {

    sealed class RenewalResult{
        object Success : RenewalResult()
        data class Error(val msg:String?=null) : RenewalResult()
    }

    /**
     * Created on first use; values are posted, so executeSpaceRenewal may run off the main thread.
     */
    val resultLiveData by lazy {
        MutableLiveData<RenewalResult>()
    }

    suspend fun executeSpaceRenewal(request: SpaceRenewalRequest) {
        // Set by the failure handler so the check below doesn't post a second Error for the same
        // call.
        var failed = false
        vmosHttpRequest {
            this.request {
                ApiClient.api.storageRenewal(request)
            }
            onFailure {
                failed = true
                resultLiveData.postValue(RenewalResult.Error(it.message))
            }
        }.let {
            // A null or not-ok response posts Error, unless the failure handler already posted
            // one; the message is null when there is no response.
            if (it?.isOk() == true) {
                resultLiveData.postValue(RenewalResult.Success)
            } else if (!failed) {
                resultLiveData.postValue(RenewalResult.Error(it?.msg))
            }
        }
    }
}
