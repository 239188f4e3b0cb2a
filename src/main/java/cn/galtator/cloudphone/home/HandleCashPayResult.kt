/*
 * Finishes a cash purchase once the order request returns. It hides the dialog's loading popup
 * first, then either pays through PayManager or hands the returned data and the chosen pay method
 * to PayHelper.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.helper.PayHelper
import cn.galtator.cloudphone.helper.PayResultInfo
import cn.galtator.cloudphone.pay.PayCallback
import cn.galtator.cloudphone.pay.PayManager
import cn.galtator.cloudphone.pay.PayState
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CreatProxyOrderReq
import cn.galtator.cloudphone.service.vo.GetPayMethod
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R

internal fun handleCashPayResult(
    dialog: IpBuyDialog,
    req: CreatProxyOrderReq,
    response: BaseResponseV2<String>,
    payMethods: List<GetPayMethod>,
    index: Int,
) {
    dialog.loadingPopup.dismiss()
    // Stops if the dialog is no longer attached, because requireActivity and requireContext would
    // throw.
    if (!dialog.isAdded) return
    if ("lanlatia" == req.order?.payType) {
        // Success posts to the dialog's view model. Failure shows a message and closes the dialog.
        PayManager.pay(dialog.requireActivity(), response.data!!, object : PayCallback {
            override fun onPayResult(status: PayResultInfo) {
                if (status.isSuccess) {
                    dialog.renewVm.payModel.payResult.postValue(PayState.Success)
                } else {
                    ToastUtils.showShort(R.string.km)
                    dialog.dismiss()
                }
            }
        })
    } else {
        // The index must be within payMethods.
        PayHelper.goPay(dialog.requireContext(), response.data, payMethods[index])
    }
}
