/*
 * Sends a cloud storage expansion request and reports the outcome to observers through a lazily
 * created LiveData of ExpandState. executeSpaceExpand is a suspend function, so callers run it
 * from a coroutine, and it posts either Success or Error.
 */
package cn.galtator.cloudphone.cloudspace

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.SpaceExpandRequest

/**
 * 云空间扩容的 ViewModel
 *
 * 负责执行扩容请求，并通过 LiveData 发布扩容结果状态
 */
class CloudSpaceExpandViewModel : ViewModel() {

    /**
     * 扩容状态密封类
     */
    sealed class ExpandState {
        /** 扩容成功 */
        object Success : ExpandState()

        /** 扩容失败 */
        data class Error(val msg: String? = null) : ExpandState()
    }

    /** 延迟初始化 LiveData 持有者 */
    private val liveDataHolder: Lazy<MutableLiveData<ExpandState>> = lazy { MutableLiveData<ExpandState>() }

    /** 扩容状态 LiveData */
    val liveData: MutableLiveData<ExpandState>
        get() = liveDataHolder.value

    /**
     * 执行扩容操作
     *
     * @param request 扩容请求
     */
    suspend fun executeSpaceExpand(request: SpaceExpandRequest) {
        // 使用 vmosHttpRequest 发起协程请求
        val response = vmosHttpRequest {
            // 执行扩容请求
            execute {
                // The request goes unchanged to expandStorage on the shared ApiClient instance.
                ApiClient.getInstance().expandStorage(request)
            }
            // 失败时发布错误状态
            onFailure {
                // The message may be null, which Error allows.
                liveData.postValue(ExpandState.Error(msg = it.message))
            }
        }
        // 请求成功，发布成功状态
        if (response?.isOk() == true) {
            // Success needs a non-null response whose isOk() is true. A null response posts Error
            // with a null msg. postValue works from any thread, but values posted before the main
            // thread runs reach observers only as the last one.
            liveData.postValue(ExpandState.Success)
        } else {
            // 请求失败，发布错误状态
            liveData.postValue(ExpandState.Error(msg = response?.msg))
        }
    }
}
