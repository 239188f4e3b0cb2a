package cn.galtator.cloudphone.service.vo

import com.galtator.pro.view.BaseAlertDialogKt

/**
 * If the current BaseAlertDialogKt exists, dismiss it.
 */
private suspend fun dismissAlert(dialog: BaseAlertDialogKt?) = dialog?.dismiss()
