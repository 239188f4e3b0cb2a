/*
 * Fetches upgrade-order data from the API and exposes it to observers through LiveData. Each
 * suspend loader sets the shared loading flag, runs its request through vmosHttpRequest, then
 * posts either the response data or null if the response is missing, not ok, or has no data.
 * Request errors are logged and shown as a toast. All loaders share one loading flag, so its value
 * reflects whichever call posted last.
 */
package cn.galtator.cloudphone.home.changeconfig

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.PreOrderListItem
import cn.galtator.cloudphone.service.vo.PreOrderUpPriceInfo
import cn.galtator.cloudphone.service.vo.PreOrderUpPriceRequest
import cn.galtator.cloudphone.service.vo.ProOrderUpOrDownEquipment
import com.blankj.utilcode.util.ToastUtils
import com.tencent.mars.xlog.Log

class UpgradeOrderViewModel : ViewModel() {

    companion object {
        const val TAG = "UpgradeOrderViewModel"
    }

    /**
     * Observers must handle null here, since each loader posts null rather than keeping the old
     * value when its request yields no usable data.
     */
    val orders = MutableLiveData<List<PreOrderListItem>>()
    val configs = MutableLiveData<List<ProOrderUpOrDownEquipment>>()
    val priceInfo = MutableLiveData<PreOrderUpPriceInfo>()

    suspend fun loadOrders() {
        loading.postValue(true)
        val order = vmosHttpRequest {
            request {
                ApiClient.api().listProOrders()
            }
            // Clears loading as soon as an error is reported; the post after the request clears it
            // again.
            onError {e-> Log.e(TAG, "loadOrders error: $e"); ToastUtils.showShort(e.message); loading.postValue(false) }
        }
        // All three checks must pass; for example, an ok response with null data still posts null.
        if (order != null && order.isOk() && order.data != null) {
            orders.postValue(order.data)
        } else {
            orders.postValue(null)
        }
        loading.postValue(false)
    }

    suspend fun loadConfigs(configId: String) {
        loading.postValue(true)
        val order = vmosHttpRequest {
            request {
                ApiClient.api().getUpOrDownProOrderList(configId)
            }
            onError {e-> Log.e(TAG, "loadConfigs error: $e"); ToastUtils.showShort(e.message); loading.postValue(false) }
        }
        if (order != null && order.isOk() && order.data != null) {
            configs.postValue(order.data)
        } else {
            configs.postValue(null)
        }
        loading.postValue(false)
    }

    suspend fun loadPriceInfo(request: PreOrderUpPriceRequest) {
        loading.postValue(true)
        val order = vmosHttpRequest {
            request {
                ApiClient.api().getUpOrDownProPriceInfo(request)
            }
            onError {e-> Log.e(TAG, "loadPriceInfo error: $e"); ToastUtils.showShort(e.message); loading.postValue(false) }
        }
        if (order != null && order.isOk() && order.data != null) {
            priceInfo.postValue(order.data)
        } else {
            priceInfo.postValue(null)
        }
        loading.postValue(false)
    }

    /**
     * Posted true when each loader starts and false when it finishes; postValue delivers to
     * observers on the main thread.
     */
    val loading = MutableLiveData<Boolean>()

}
