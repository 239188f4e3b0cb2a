/*
 * Finishes a renewal purchase the way the cash path does, but without checking whether the dialog
 * is attached. It hides the loading popup first. When the order's pay type matches the fixed
 * value, it passes the response data, which must be non-null, to PayManager. Otherwise it passes
 * the data and the selected method to PayHelper.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.helper.PayHelper
import cn.galtator.cloudphone.helper.PayResultInfo
import cn.galtator.cloudphone.pay.PayCallback
import cn.galtator.cloudphone.pay.PayManager
import cn.galtator.cloudphone.pay.PayState
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.GetPayMethod
import cn.galtator.cloudphone.service.vo.PadConfigProxyRenewReq
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R
import kotlin.jvm.internal.Ref

internal fun handleRenewPayResult(
    dialog: IpBuyDialog,
    req: PadConfigProxyRenewReq,
    response: BaseResponseV2<String>,
    payMethods: Ref.ObjectRef<List<GetPayMethod>>,
    index: Int,
) {
    dialog.loadingPopup.dismiss()
    if ("lanlatia" == req.order?.payType) {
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
        PayHelper.goPay(dialog.requireContext(), response.data, payMethods.element[index])
    }
}
