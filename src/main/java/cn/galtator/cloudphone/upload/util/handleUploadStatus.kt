/*
 * Records a failed upload step by setting the task to status 20010. A Fail result's detail code
 * and id are copied into the caller's IntRef and ObjectRef, while any other error shows a generic
 * toast instead. The upload view model is refreshed afterwards.
 */
package cn.galtator.cloudphone.upload.util

import cn.galtator.cloudphone.service.ServiceResult
import cn.galtator.cloudphone.upload.FileUploadTask
import cn.galtator.cloudphone.upload.UploadViewModel
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R
import kotlin.jvm.internal.Ref

suspend fun handleUploadStatus(
    task: FileUploadTask,
    errorCode: Ref.IntRef,
    sliceId: Ref.ObjectRef<String>,
    e: ServiceResult.Error
) {
    task.status = 20010
    if (e is ServiceResult.Error.Fail) {
        errorCode.element = e.detail()
        sliceId.element = e.id()
    } else {
        ToastUtils.showShort(R.string.upload_request_failed)
    }
    UploadViewModel.refresh()
}
