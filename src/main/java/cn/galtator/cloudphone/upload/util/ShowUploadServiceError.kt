package cn.galtator.cloudphone.upload.util

import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.galtator.MainApplication
import com.galtator.pro.view.BaseAlertDialogKt
import com.britenia.baseview.MessageAlertDialog

//显示下发失败窗口
suspend fun showUploadServiceError() = ActivityUtils.getTopActivity().let { activity ->
    MessageAlertDialog(activity)
        .setTitle(
            MainApplication.getInstance().resources
                .getString(com.galtator.R.string.upload_error_title)
        )
        .setMessage(
            MainApplication.getInstance().resources
                .getString(com.galtator.R.string.upload_error_content)
        )
        .setConfirmButton(
            MainApplication.getInstance().resources
                .getString(com.galtator.R.string.confirm)
        ) { dialog: BaseAlertDialogKt, _: View ->
            dialog.dismiss()
        }
        .show()
}
