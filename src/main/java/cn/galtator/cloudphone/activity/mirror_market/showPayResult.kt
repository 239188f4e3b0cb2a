/*
 * Shows the result of a payment made from the order dialog and first closes its loading popup in
 * both cases. On success it opens a non-cancelable alert, and either of its two buttons closes the
 * alert and finishes the host activity. On failure it shows the response message as a toast.
 */
package cn.galtator.cloudphone.activity.mirror_market

import android.view.View
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import com.lxj.androidktx.core.toast
import com.galtator.R
import com.galtator.pro.view.BaseAlertDialogKt
import com.britenia.baseview.MessageAlertDialog
import com.britenia.baseview.setNegativeButton
import com.britenia.baseview.setPositiveButton
import kotlinx.coroutines.CoroutineScope

internal suspend inline fun CoroutineScope.showPayResult(
    dialog: MirrorOrderPayDialog,
    resp: BaseResponseV2<String>,
) {
    if (resp.isOk()) {
        dialog.loadingPopupView.dismiss()
        // requireContext throws if the dialog is no longer attached, so this must run while the
        // dialog is attached.
        val alert = MessageAlertDialog(dialog.requireContext())
        alert.setTitle(dialog.resources.getString(R.string.ch))
            .setMessage(dialog.resources.getString(R.string.m1) + "!")
            .setPositiveButton(
                dialog.resources.getString(R.string.z1),
                { k: BaseAlertDialogKt, _: View ->
                    k.dismiss()
                    // If the dialog is detached, activity is null and only the alert closes.
                    dialog.activity?.finish()
                })
            .setNegativeButton(
                dialog.resources.getString(R.string.G6),
                { k: BaseAlertDialogKt, _: View ->
                    k.dismiss()
                    dialog.activity?.finish()
                })
            .setCancelable(false)
        alert.show()
    } else {
        dialog.loadingPopupView.dismiss()
        toast(resp.msg)
    }
}
