package cn.galtator.cloudphone.activity.wallet

import androidx.fragment.app.Fragment
import cn.galtator.cloudphone.service.ServiceRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CloudMachineOrderItemRecords
import cn.galtator.cloudphone.service.vo.GetPayMethod
import cn.galtator.cloudphone.service.vo.NumDetailsRequest
import cn.galtator.cloudphone.service.vo.OrderNumDetailsResponse
import cn.galtator.cloudphone.service.vo.TransactionRequest
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CloudMachineOrderFragment : Fragment() {
    private suspend fun getSelectProductNumb(padCode: String) {
        // Only the request runs on the IO dispatcher; the dialog or toast after it runs on the
        // caller's context, which must be the main thread to show UI.
        val tOrderNumDetailsResponse: BaseResponseV2<OrderNumDetailsResponse> = withContext(Dispatchers.IO) {
            ServiceRequest.request {
                this.getOrderNumDetail(NumDetailsRequest(padCode))
            }
        }

        if (tOrderNumDetailsResponse.isOk()) {
            // A missing body or padCodes list opens the dialog with an empty list.
            // requireContext() throws if the fragment detached while the request ran.
            ProductQuantityDialog(requireContext()).setPadCodes(tOrderNumDetailsResponse.data?.padCodes ?: arrayListOf()).show()
        } else {
            ToastUtils.armdevice_ax(tOrderNumDetailsResponse.msg)
        }
    }

    private suspend fun getPayList(): BaseResponseV2<List<GetPayMethod>> {
        return ServiceRequest.request {
            this.getPaymentMethods()
        }
    }

    private suspend fun getOrderRecords(): BaseResponseV2<CloudMachineOrderItemRecords> {
        return ServiceRequest.request {
            this.selectOrderList(TransactionRequest(1, 20))
        }
    }
}
