package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.helper.PayDialogHelper
import cn.galtator.cloudphone.pay.LanlatiaPay
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.DynamicProxyOrder
import cn.galtator.cloudphone.service.vo.GetPayMethod

fun DynamicIpBuyDialog.goCashPayAction(
    order: DynamicProxyOrder,
    resp: BaseResponseV2<String>,
    items: List<GetPayMethod>,
    pos: Int
) {
    // 先关闭等待Dialog
    getLoadingPopupOf().dismiss()

    if ("lanlatia" == order.order?.payType) {
        // A null data throws here, only on the Lanlatia path. The other path passes data
        // unchanged, and pos must index items.
        LanlatiaPay.pay(requireActivity(), resp.data!!, cn.galtator.cloudphone.home.LanlatiaCallback(this))
    } else {
        PayDialogHelper.launchPay(requireContext(), resp.data, items[pos])
    }

}
