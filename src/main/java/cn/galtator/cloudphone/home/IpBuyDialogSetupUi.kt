/*
 * Handles the renew result once the request returns, and hides the loading popup on both branches
 * before anything else appears. The success alert is set non-cancelable, so the user leaves it
 * through one of its two buttons, and both buttons end the same way.
 */
package cn.galtator.cloudphone.home

import android.view.View
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import com.galtator.R
import com.galtator.pro.view.BaseAlertDialogKt
import com.britenia.baseview.MessageAlertDialog

/**
 * [IpBuyDialog.setupUI] 中续费请求返回后的处理：
 * 成功时弹出提示框，点击任一按钮结束页面；失败时展示 [ProxyFailureSheet]。
 */
internal class IpBuyDialogSetupUi(
    private val response: BaseResponseV2<Unit>,
    private val dialog: IpBuyDialog,
) {
    private fun finishOnDismiss(dialog: BaseAlertDialogKt, view: View) {
        dialog.dismiss()
        // The IpBuyDialog field is reached through this.dialog because the parameter shadows it,
        // and if activity is null nothing is finished.
        this.dialog.activity?.finish()
    }

    private fun finishOnConfirm(dialog: BaseAlertDialogKt, view: View) {
        dialog.dismiss()
        this.dialog.activity?.finish()
    }

    suspend operator fun invoke() {
        if (response.isOk()) {
            dialog.loadingPopup.hide()
            val alertDialog = MessageAlertDialog(dialog.requireContext())
            // The title and the message use the same string resource, with an exclamation mark
            // appended to the message.
            alertDialog.setTitle(dialog.resources.getString(R.string.Es)).setMessage(dialog.resources.getString(R.string.Es)+"!")
                .setPositiveButton(dialog.resources.getString(R.string.z1)) { alert, view ->
                    this.finishOnDismiss(alert, view)
                }.setNegativeButton(dialog.resources.getString(R.string.G6)) { alert, view ->
                    this.finishOnConfirm(alert, view)
                }
                .setCancelable(false)
            alertDialog.show()
        } else {
            dialog.loadingPopup.hide()
            // If the dialog has no activity, a null fragment manager is passed to show.
            ProxyFailureSheet.show(
                dialog.activity?.supportFragmentManager,
                ProxyFailureType.RENEW,
                response.msg
            )
        }
    }
}
