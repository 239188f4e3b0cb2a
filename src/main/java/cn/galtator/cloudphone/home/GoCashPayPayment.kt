package cn.galtator.cloudphone.home

import android.content.Context

import cn.galtator.cloudphone.helper.CashPayHelper
import cn.galtator.cloudphone.pay.LanlatiaPay
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.GetPayMethod
import cn.galtator.cloudphone.service.vo.StorageOrder

fun CloudeSpaceRenewDialog.goCashPayPayment(
    storageOrder: StorageOrder,
    resp: BaseResponseV2<String?>,
    payMethods: List<GetPayMethod>,
    payMethodPosition: Int
) {
    loadingPopup.dismiss()
    if (storageOrder.order?.payType == "lanlatia") {
        val pay = LanlatiaPay
        val payCallback = LanlatiaPayCallback(this)
        // Throws if resp.data is null, since Lanlatia needs the returned payload; every other pay
        // type tolerates null.
        pay.startPay(requireActivity(), resp.data!!, payCallback)
    } else {
        // payMethodPosition must be a valid index into payMethods or this throws.
        CashPayHelper.pay(requireContext(), resp.data, payMethods[payMethodPosition])
    }
}
