package cn.galtator.cloudphone.home

import android.content.Context

import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.helper.PaymentUrlNavigator
import cn.galtator.cloudphone.pay.LanlatiaPayManager
import cn.galtator.cloudphone.pay.PayCallback
import cn.galtator.cloudphone.pay.PayState
import cn.galtator.cloudphone.pay.PayStatus
import kotlinx.coroutines.launch
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.GetPayMethod
import cn.galtator.cloudphone.service.vo.StorageOrder

fun CloudeSpaceRenewDialog.goCashPayPayment(
    storageOrder: StorageOrder,
    resp: BaseResponseV2<String>,
    payMethods: List<GetPayMethod>,
    payMethodPosition: Int
) {
    loadingPopup.dismiss()
    if (storageOrder.order?.payType == "lanlatia") {
        val pay = LanlatiaPayManager
        // The checkout's answer is only a hint: whether the order was paid is read back from the server.
        val payCallback = object : PayCallback {
            override fun onResult(status: PayStatus) {
                if (status.isSuccess()) lifecycleScope.launch { payManager.checkOrderStatus(resp.data) }
                else payManager.payState.postValue(PayState.Cancel)
            }
        }
        // Throws if resp.data is null, since Lanlatia needs the returned payload; every other pay
        // type tolerates null.
        pay.presentPaymentFlow(requireActivity(), resp.data!!, payCallback)
    } else {
        // payMethodPosition must be a valid index into payMethods or this throws.
        PaymentUrlNavigator.openPaymentUrl(requireContext(), resp.data, payMethods[payMethodPosition])
    }
}
