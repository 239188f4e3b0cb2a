package cn.galtator.cloudphone.service.vo

import com.galtator.pro.view.BaseAlertDialogKt

/**
 * If the current BaseAlertDialogKt exists, dismiss it.
 */
private suspend fun dismissAlert(kt: BaseAlertDialogKt?) = kt?.dismiss()
