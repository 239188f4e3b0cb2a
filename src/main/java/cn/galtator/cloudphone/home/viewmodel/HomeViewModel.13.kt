package cn.galtator.cloudphone.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.galtator.cloudphone.service.vo.OrderCountryInfoResp
import com.galtator.bean.cvm.CloudVM

class HomeViewModel : ViewModel() {
    companion object {
        const val REQUEST_CODE = 10012
    }

    var loadingCount = 0

    /**
     * Cloud VMs by key, observed for status changes.
     */
    var cloudVmMap = MutableLiveData<Map<String, CloudVM>?>()

    private var thisDeviceRe = ""

    /**
     * UI events emitted by the view model.
     */
    sealed class UiEvent {
        /**
         * Carries no data, so every Dismiss is the same single instance.
         */
        object Dismiss : UiEvent()

        data class Loading(val showLoading: Boolean, val cancelable: Boolean, val res: Int = 0) :
            UiEvent()

        data class ShowRefresh(val showRefresh: Boolean) : UiEvent()

        /**
         * Both new-order events default cvmStatus to 119; keep these defaults in step.
         */
        data class ShowNewOrderDialog(
            val orderCountryInfoResp: OrderCountryInfoResp,
            val cvmStatus: Int = 119
        ) : UiEvent()

        data class UpdateNewOrderDialog(val cvmStatus: Int = 119) : UiEvent()
        data class UpdateVmName(val cloudVM: CloudVM) : UiEvent()
        data class UpdateVmStatus(val item: Int, val status: Int) : UiEvent()

        data class OutOfStockBootFail(val equipmentIdList: List<Int>, val canMigrate: Boolean) :
            UiEvent()

        data class OutOfStockChangeDeviceFail(val cloudVM: CloudVM, val canMigrate: Boolean) :
            UiEvent()

        data class ShowFreeTrialDialog(
            val cloudVM: CloudVM?,
            val type: String,
            val remainTime: Long
        ) :
            UiEvent()
    }

}
