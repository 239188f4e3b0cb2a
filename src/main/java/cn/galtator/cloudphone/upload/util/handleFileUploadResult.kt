package cn.galtator.cloudphone.upload.util

import cn.galtator.cloudphone.service.HttpResult
import cn.galtator.cloudphone.upload.FileUploadTask
import cn.galtator.cloudphone.upload.UploadViewModel
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R
import kotlin.jvm.internal.Ref

/** Marks the task as failed and keeps the server's error code and message when there is one. */
internal fun handleFileUploadResult(
    task: FileUploadTask,
    result: HttpResult.Failure,
    uploadSuccessObj: Ref.IntRef,
    oss: Ref.ObjectRef<String>,
) {
    // The failed status is set before the branch, so every kind of failure ends with it.
    task.status = 20010
    when (result) {
        is HttpResult.Failure.ServerError -> {
            // Only server errors fill the out-parameters; other failures leave them unchanged and
            // show a toast instead.
            uploadSuccessObj.element = result.code
            oss.element = result.message
        }

        else -> {
            ToastUtils.showShort(R.string.upload_request_failed)
        }
    }
    UploadViewModel.refresh()
}
