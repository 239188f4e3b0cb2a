/*
 * Shows the outcome of a purchase response: on success, an alert whose two buttons each dismiss it
 * and close the buy dialog; otherwise, the order failure sheet with the response message.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.vo.BaseResponseV2
import com.galtator.R
import com.britenia.baseview.MessageAlertDialog

internal fun DynamicIpBuyDialog.showPayResult(data: BaseResponseV2<Unit>) {
    // Both branches dismiss the loading popup before showing anything else.
    if (data.isOk()) {
        loadingPopup.dismiss()
        val dailog = MessageAlertDialog(this.requireContext())
        dailog.setTitle(resources.getString(R.string.ch))
        dailog.setMessage("${resources.getString(R.string.m1)}!")
        dailog.setPositiveButton(resources.getString(R.string.z1)) { dialog, _ ->
            dialog.dismiss()
            DialogUtils.closeDialog(this)
        }
        dailog.setNegativeButton(resources.getString(R.string.G6)) { dialog, _ ->
            dialog.dismiss()
            DialogUtils.closeDialog(this)
        }
        // The user must leave through one of the two buttons, so the buy dialog is closed as well.
        dailog.setCancelable(false)
        dailog.show()
    } else {
        loadingPopup.dismiss()
        ProxyFailureSheet.show(
            activity?.supportFragmentManager,
            type = ProxyFailureType.ORDER,
            message = data.msg
        )
    }
}
