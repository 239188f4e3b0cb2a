/*
 * Shows the result of an order request. On success, a non-cancelable alert offers two buttons. On
 * failure, the loading popup is closed and a failure sheet shows the server message.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.vo.BaseResponseV2
import com.galtator.R
import com.britenia.baseview.MessageAlertDialog

internal fun MobileIpBuyDialog.showPayResult(resp: BaseResponseV2<String>) {
    if (resp.isOk()) {
        loadingPopup.dismiss()
        //申请成功
        val dialog = MessageAlertDialog(requireContext())
        dialog.setTitle(getString(R.string.ch))
            .setMessage("${getString(R.string.m1)}!")
            .setNegativeButton(getString(R.string.z1)) { basePopupView, view ->
                basePopupView.dismiss()
                // Both buttons close the popup and finish the host activity, so either choice
                // leaves the screen.
                activity?.finish()
            }
            .setPositiveButton(getString(R.string.G6)) { basePopupView, view ->
                basePopupView.dismiss()
                activity?.finish()
            }
            .setCancelable(false)
        dialog.show()
    } else {
        loadingPopup.dismiss()
        // If the fragment is detached, activity is null and a null fragment manager is passed.
        ProxyFailureSheet.show(activity?.supportFragmentManager, ProxyFailureType.ORDER, resp.msg)
    }
}
