/*
 * Fetches the user's preorder queue from the service and publishes the outcome to observers as a
 * PreorderResult on liveData.
 */
package cn.galtator.cloudphone.create.preorder

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.VmosResponse
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.PreorderData
import com.tencent.mars.xlog.Log

class PreorderListViewModel : ViewModel() {

    companion object {
        const val TAG = "PreorderListViewModel"
    }

    /**
     * postValue is used on it so results can be delivered from whatever thread getPreorderList
     * resumes on.
     */
    val liveData: MutableLiveData<PreorderResult> by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { MutableLiveData() }

    /**
     * A suspend function, so the caller provides the coroutine; each call posts exactly one
     * Success or Error.
     */
    suspend fun getPreorderList() {
        val result: BaseResponseV2<List<PreorderData>?>? = vmosHttpRequest {
            request { ApiClient.vmosService().getUserQueueInfo() }
            onError { failure: VmosResponse.Failure ->
                Log.e(TAG, "message: ${failure.message()}")
            }
        }
        // A null result (a failed request, already logged) and a non-ok response both become
        // Error.
        if (result?.isOk() == true) {
            val data: List<PreorderData>? = result.getData()
            // Success may carry a null list when an ok response has no data.
            liveData.postValue(PreorderResult.Success(data))
        } else {
            // Falls back to a fixed message when there is no result or the response has no
            // message.
            liveData.postValue(PreorderResult.Error(result?.getMsg() ?: "get preorder list failed"))
        }
    }
}
