/*
 * Fetches a flash-sale config and a goods list over HTTP in viewModelScope coroutines and exposes
 * the results to the screen. loadCloudPhones posts a Loading state, wraps each returned entry in a
 * CvmItem.MarCloudPhone and publishes them through items, then posts Success or Error.
 * secKillResult only ever receives responses that report success. isFirstLoad switches the delays
 * carried by the posted states.
 */
package cn.galtator.cloudphone.create.add

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.galtator.cloudphone.create.adapter.CvmItem
import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.SeckillResponse
import com.blankj.utilcode.util.ToastUtils
import com.tencent.mars.xlog.Log
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AddCloudPhoneViewModel : ViewModel() {

    companion object {
        const val TAG = "AddCloudPhoneViewModel"
    }
    private val mutableItems = MutableStateFlow<List<CvmItem>>(arrayListOf())
    val items: StateFlow<List<CvmItem>> = mutableItems.asStateFlow()


    val loadState: MutableLiveData<CloudPhoneState> by lazy { MutableLiveData() }

    private var isFirstLoad = true

    val secKillResult = MutableLiveData<BaseResponseV2<SeckillResponse>>()

    fun fetchSecKill() {
        viewModelScope.launch {
            request(false) {
                getSeckillActivityConfig(1)
            }.apply {
                // A failed response leaves secKillResult unchanged.
                if (isOk()) {
                    secKillResult.postValue(this)
                }
            }
        }
    }


    /**
     * 加载数据：
     *  1）公共云机
     */
    fun loadCloudPhones() {
        // The first load posts Loading(0); later loads post Loading(300).
        loadState.postValue(CloudPhoneState.Loading(if (isFirstLoad) 0 else 300))

        viewModelScope.launch {
            // 1）公共云机
            val v = vmosHttpRequest {
                request { getGoodList() }

                onError { Log.e(TAG, it.toString());ToastUtils.showShort(it.message) }
            }
            // The onError block has already logged the error and shown a toast. This early return
            // also leaves isFirstLoad true, so the next attempt still uses first-load delays.
            if (v == null) {
                Log.w(TAG, "loadCloudPhones failed")
                loadState.postValue(CloudPhoneState.Error())
                return@launch
            }

            val list = arrayListOf<CvmItem>()

            // When data is null, items keeps its old list but Success is still posted.
            v.data?.apply {
                val items = map { CvmItem.MarCloudPhone(loader = it) }
                list.addAll(items)
                mutableItems.value = list
            }

            loadState.postValue(CloudPhoneState.Success(if (isFirstLoad) 1200 else 0))
            isFirstLoad = false
        }
    }
}
