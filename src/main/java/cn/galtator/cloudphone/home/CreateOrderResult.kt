/*
 * Handles the server's reply to a proxy order. On success it hides the loading popup. It then
 * either starts a lanlatia payment with the returned data, or shows an alert whose two buttons
 * both finish the host activity. On failure it hides the popup and opens the failure sheet with
 * the server's message.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.pay.PayManager
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CreatProxyOrderReq

import com.galtator.R
import com.britenia.baseview.MessageAlertDialog

suspend fun IpBuyDialog.handleCreateOrder(v: BaseResponseV2<String>, req: CreatProxyOrderReq) {
    if (v.isOk) {
        getLoadingPopup().dismiss()
        // A null order, or any pay type other than lanlatia, falls through to the alert branch.
        when (req.order?.payType) {
            "lanlatia" -> {
                // Only lanlatia orders start a payment; v.data must be non-null here or !!
                // throws.
                PayManager.startPay(requireActivity(), v.data!!, IpBuyDialogPayCallback(this))
            }

            else -> {
                MessageAlertDialog(requireContext()).apply {
                    setTitle(resources.getString(R.string.ch))
                    setMessage(resources.getString(R.string.m1) + "!")
                    setPositiveButton(resources.getString(R.string.z1)) { alert, _ ->
                        alert.dismiss()
                        this@handleCreateOrder.activity?.finish()
                    }
                    setNegativeButton(resources.getString(R.string.G6)) { alert, _ ->
                        alert.dismiss()
                        this@handleCreateOrder.activity?.finish()
                    }
                    // The alert can't be dismissed by back or outside taps, so leaving it always
                    // goes through a button that finishes the activity.
                    setCancelable(false)
                    show()
                }
            }
        }
    } else {
        getLoadingPopup().dismiss()
        val activity = getActivity()
        ProxyFailureSheet.show(activity?.supportFragmentManager, DeviceAction.ORDER, v.msg)
    }
}
