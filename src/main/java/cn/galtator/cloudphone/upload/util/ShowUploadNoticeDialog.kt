/*
 * Shows an upload notice alert over the current top activity, using the same three string
 * resources as the error dialog: title, message, and a button that only dismisses.
 */
package cn.galtator.cloudphone.upload.util

import com.britenia.baseview.setMessage
import com.britenia.baseview.setPositiveButton

import com.blankj.utilcode.util.ActivityUtils
import com.galtator.MainApplication
import com.galtator.R
import com.britenia.baseview.MessageAlertDialog

/**
 * 显示上传提示弹窗
 */
fun showUploadNoticeDialog() {
    // Text comes from the application context's resources, so it does not depend on which activity
    // is on top.
    MessageAlertDialog(ActivityUtils.getTopActivity())
        .setTitle(MainApplication.context.resources.getString(R.string.F4))
        .setMessage(MainApplication.context.resources.getString(R.string.E4))
        .setPositiveButton(MainApplication.context.resources.getString(R.string.dg)){ dialog, _ ->
            dialog.dismiss()
        }.showDialog()
}
