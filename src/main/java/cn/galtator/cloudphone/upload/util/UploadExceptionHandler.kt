/*
 * Reports failures from coroutines that upload one FileUploadTask. An ApiResultException leads to
 * a dialog or a toast, depending on its result, while any other throwable marks the task as
 * errored and shows a generic message. Every path then asks UploadViewModel to refresh.
 */
package cn.galtator.cloudphone.upload.util

import cn.galtator.cloudphone.service.ApiResult
import cn.galtator.cloudphone.service.ApiResultException
import cn.galtator.cloudphone.upload.FileUploadTask
import cn.galtator.cloudphone.upload.UploadViewModel
import com.blankj.utilcode.util.ToastUtils
import com.galtator.MainApplication
import com.galtator.R
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The caller supplies the key, which goes to the base element; task is the only upload whose
 * status this handler may change.
 */
class UploadExceptionHandler(key: CoroutineExceptionHandler.Key, val task: FileUploadTask) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // API failures leave task.status unchanged; only non-API exceptions set
            // UPLOAD_STATUS_ERROR.
            if (exception is ApiResultException) {
                when(val error = exception.result){
                    is ApiResult.Failure.CodedError -> {
                        // Code 1026 (no cloud space left) shows the upload error dialog on the main
                        // dispatcher; other failed codes show nothing.
                        if (error.code == 1026){
                            GlobalScope.launch(Dispatchers.Main) { showUploadErrorDialog() }
                        }
                    }
                    else -> {
                        // Any result that is not a CodedError is shown using its toString text.
                        ToastUtils.showShort(error.toString())
                    }
                }
            }else{
                task.status = FileUploadTask.UPLOAD_STATUS_ERROR
                ToastUtils.showShort(MainApplication.app.resources.getString(R.string.Ly))
                exception.printStackTrace()
            }
            // Runs after every branch, even when the 1026 dialog has only been scheduled and is
            // not yet shown.
            UploadViewModel.refresh()
        }
    }
