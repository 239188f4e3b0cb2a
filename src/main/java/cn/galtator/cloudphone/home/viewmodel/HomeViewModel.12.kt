package cn.galtator.cloudphone.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.galtator.cloudphone.service.ServiceResult
import cn.galtator.cloudphone.service.vo.StartupTimeListResponse
import com.galtator.bean.cvm.CloudVM

class HomeViewModel : ViewModel() {

    /**
     * Being a var, replacing this instance leaves existing observers attached to the old one.
     */
    var cloudVmMap = MutableLiveData<MutableMap<String, CloudVM>>()

    sealed class TimingEvent {
        data class SetTimeSuccess(val time: String) : TimingEvent()
        data class SetTimeCancel(val message: String, val needShowDialog: Boolean = true) :
            TimingEvent()

        data class TimingBoot(
            val data: ArrayList<StartupTimeListResponse.DataBean>?, val cloudVM: CloudVM
        ) : TimingEvent()
    }

    sealed class OperationEvent {
        object Idle : OperationEvent()
        object Empty : OperationEvent()
        data class CloudVMShutdown(val item: Int) : OperationEvent()
        /**
         * code is -1 unless given. extData is a var that takes part in equals and hashCode, so
         * changing it alters how the event compares.
         */
        data class Fail(val message: String, val code: Int = -1, var extData: Any? = null) :
            OperationEvent()

        data class DeletePad(val cloudVM: CloudVM) : OperationEvent()
        data class BatchReboot(val item: Int, val failure: ServiceResult.ServiceError?) : OperationEvent()
        data class BatchBootSuccess(val message: String) : OperationEvent()
    }

    companion object {
        const val REQUEST_CODE = 10012
    }
}
