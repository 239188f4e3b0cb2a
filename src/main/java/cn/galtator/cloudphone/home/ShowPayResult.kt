/*
 * Shows how a wallet payment ended after closing the loading popup: a success opens an alert that
 * cannot be cancelled, and a failure opens the order failure sheet with the response's msg.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.vo.BaseResponseV2
import com.galtator.R
import com.britenia.baseview.MessageAlertDialog

internal fun showPayResult(
    baseResponse: BaseResponseV2<Unit>,
    dialog: DynamicIpBuyDialog
) {
    // The popup is dismissed before either branch, so it never stays over the result; walletPay
    // calls this on the main thread.
    dialog.getLoadingPopupOf().dismiss()
    if (baseResponse.isOk()) {
        val alert = MessageAlertDialog(dialog.requireContext())
        alert.setTitle(dialog.resources.getString(R.string.ch))
            .setMessage(dialog.resources.getString(R.string.m1) + "!")
            .setPositiveButton(dialog.resources.getString(R.string.z1)) { d, _ ->
                d.dismiss()
                dismissDynamicProxy(dialog)
            }
            .setNegativeButton(dialog.resources.getString(R.string.G6)) { d, _ ->
                d.dismiss()
                dismissDynamicProxy(dialog)
            }
            .setCancelable(false)
        alert.show()
    } else {
        ProxyFailureSheet.show(
            dialog.activity?.supportFragmentManager,
            ProxyFailureType.ORDER,
            baseResponse.msg
        )
    }
}
