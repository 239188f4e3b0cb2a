/*
 * Fetches the list of Android versions and the list of countries from the device service and
 * publishes each through its own LiveData for observers. Both suspend loaders follow one path: run
 * the call inside vmosHttpRequest, log and toast any failure, then post the list or null.
 */
package cn.galtator.cloudphone.home.changeconfig

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.galtator.cloudphone.service.ServiceProvider
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.AndroidVersion
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CountryStatus
import com.blankj.utilcode.util.ToastUtils
import com.tencent.mars.xlog.Log

class ChooseConfigModel : ViewModel() {

    private val mutableCountryConfigs = MutableLiveData<List<CountryStatus>>()
    val countryConfigs: MutableLiveData<List<CountryStatus>> = mutableCountryConfigs

    private val mutableAndroidConfigs = MutableLiveData<List<AndroidVersion>>()
    val androidConfigs: MutableLiveData<List<AndroidVersion>> = mutableAndroidConfigs

    suspend fun loadAndroidConfigs() {
        val response: BaseResponseV2<List<AndroidVersion>>? =
            vmosHttpRequest {
                request {
                    ServiceProvider.armDevice.getAndroidVersion2()
                }
                onFailure {
                    Log.e(TAG, it.toString())
                    ToastUtils.showShort(it.message)
                }
            }
        // A null response posts nothing, so observers keep the list they last received; a response
        // that is not OK or has no data posts null instead.
        response ?: return
        if (response.isOk() && response.data != null) {
            // postValue can be called from a background coroutine, and observers receive the value
            // on the main thread.
            mutableAndroidConfigs.postValue(response.data)
        } else {
            mutableAndroidConfigs.postValue(null)
        }
    }

    suspend fun loadCountryConfigs() {
        val response: BaseResponseV2<List<CountryStatus>>? = vmosHttpRequest {
            request {
                ServiceProvider.armDevice.getCountryList()
            }
            onFailure {
                Log.e(TAG, it.toString())
                ToastUtils.showShort(it.message)
            }
        }
        response ?: return
        if (response.isOk() && response.data != null) {
            mutableCountryConfigs.postValue(response.data)
        } else {
            mutableCountryConfigs.postValue(null)
        }
    }

    companion object {
        /**
         * Both loaders use this tag for their error logs.
         */
        const val TAG = "NewCvmModel"
    }
}
