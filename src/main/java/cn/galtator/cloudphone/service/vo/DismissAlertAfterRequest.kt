package cn.galtator.cloudphone.service.vo

import com.galtator.pro.view.BaseAlertDialogKt

/**
 * If the current BaseAlertDialogKt exists, dismiss it.
 */
private suspend fun dismissAlertAfterRequest(dialog: BaseAlertDialogKt?) {
    // Does nothing when the dialog is null, so callers need no check.
    dialog?.dismiss()
}
