package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.helper.PayHelper
import cn.galtator.cloudphone.pay.LanlatiaPay
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.GetPayMethod
import cn.galtator.cloudphone.service.vo.StorageOrder

suspend fun CloudeSpaceBuyDialog.goCashPay2(
    storageOrder: StorageOrder,
    response: BaseResponseV2<String>,
    payMethods: List<GetPayMethod?>,
    index: Int,
) {
    getLoadingPopupOf(this).dismiss()
    // Lanlatia orders need non-null response data and report back through the dialog callback;
    // other pay types use PayHelper with payMethods[index].
    if ("lanlatia" == storageOrder.order?.payType) {
        LanlatiaPay.pay(requireActivity(), response.data!!, CloudeSpaceBuyDialogPayCallback(this))
    } else {
        PayHelper.startPay(requireContext(), response.data, payMethods[index])
    }
}
