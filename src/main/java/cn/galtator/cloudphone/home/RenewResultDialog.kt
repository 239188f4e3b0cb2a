/*
 * Closes the loading popup and reports the renew response. On success it shows a message dialog
 * that cannot be cancelled, and both of its buttons close it and finish the host activity. On
 * failure it shows the response message in a toast.
 */
package cn.galtator.cloudphone.home

import android.view.View
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R
import com.galtator.pro.view.BaseAlertDialogKt
import com.britenia.baseview.MessageAlertDialog
import com.britenia.baseview.setMessage
import com.britenia.baseview.setNegativeButton
import com.britenia.baseview.setPositiveButton
import kotlinx.coroutines.CoroutineScope

fun showRenewResult(
    scope: CoroutineScope, dialog: CloudeSpaceRenewDialog, response: BaseResponseV2<String>
) {
    if (response.isOk) {
        dialog.loadingPopup.dismiss()
        val messageDialog = MessageAlertDialog(dialog.requireContext())
        messageDialog
            .setTitle(dialog.resources.getString(R.string.ch)).setMessage(
                dialog.resources.getString(R.string.m1) + "!"
            )
            .setPositiveButton(dialog.resources.getString(R.string.z1)) { dialogInterface: BaseAlertDialogKt, view: View ->
                dialogInterface.dismiss()
                // The safe call skips finish when the dialog has no activity.
                dialog.activity?.finish()
            }.setNegativeButton(dialog.resources.getString(R.string.G6)) { dialogInterface: BaseAlertDialogKt, view: View ->
                dialogInterface.dismiss()
                dialog.activity?.finish()
            }
            .setCancelable(false)
        messageDialog.show()
        // Returning here keeps the failure toast below from running after a success.
        return
    }
    dialog.loadingPopup.dismiss()
    ToastUtils.showShort(response.msg)
}
