/*
 * Shows an upload error alert with a title, message and one dismiss button over the current top
 * activity, or a short toast when no usable activity exists.
 */
package cn.galtator.cloudphone.upload.util

import com.britenia.baseview.setMessage
import com.britenia.baseview.setPositiveButton

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.galtator.MainApplication
import com.galtator.R
import com.britenia.baseview.MessageAlertDialog

/**
 * 显示上传错误提示弹窗
 */
fun showUploadErrorDialog() {
    // A finishing or destroyed activity counts as absent, since a dialog cannot be attached to a
    // window that is going away.
    val activity = ActivityUtils.getTopActivity()?.takeIf { !it.isFinishing && !it.isDestroyed }

    if (activity == null) {
        // The toast uses the same string as the dialog title, so the user still sees it.
        ToastUtils.showShort(R.string.F4)
        return
    }
    MessageAlertDialog(activity)
        .setTitle(MainApplication.context.getString(R.string.F4))
        .setMessage(MainApplication.context.getString(R.string.E4))
        .setPositiveButton(MainApplication.context.getString(R.string.dg)) { dialog, _ ->
            dialog.dismiss()
        }.showDialog()
}
