/*
 * Reports the outcome of a storage renewal payment on the renewal dialog, dismissing its loading
 * popup first in both cases. On success it shows an alert that both buttons close along with the
 * hosting activity. On failure it passes the response message to armdevice_b with the given scope.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.vo.BaseResponseV2
import com.lxj.androidktx.core.armdevice_b
import com.galtator.R
import com.britenia.baseview.MessageAlertDialog
import kotlinx.coroutines.CoroutineScope

internal fun showPayResult(scope: CoroutineScope, renewDialog: CloudeSpaceRenewDialog, res: BaseResponseV2<String>) {
    if (res.isOk) {
        renewDialog.loadingPopup.dismiss()
        val alertDialog = MessageAlertDialog(renewDialog.requireContext())
        alertDialog.setTitle(renewDialog.resources.getString(R.string.ch))
                .setMessage(renewDialog.resources.getString(R.string.m1) + "!")
                .setConfirmButton(renewDialog.resources.getString(R.string.z1)) {dialog, _ ->
                    dialog.dismiss()
                    // activity is null once the dialog is detached, in which case only the alert
                    // closes.
                    renewDialog.activity?.finish()
                }.setCancelClickListener(renewDialog.resources.getString(R.string.G6)) {dialog, _ ->
                    dialog.dismiss()
                    renewDialog.activity?.finish()
                }.setCancelable(false)
        alertDialog.show()
    } else {
        renewDialog.loadingPopup.dismiss()
        armdevice_b(scope, res.msg)
    }
}
