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
 * Coroutine exception handler tied to one upload task. Every branch ends in
 * UploadViewModel.refresh(), including codes that get no retry.
 */
class FileUploadExceptionHandler(key: CoroutineExceptionHandler.Key, val task: FileUploadTask) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        when (exception) {
            is ApiResultException -> when (val error = exception.result) {
                is ApiResult.Failure.CodedError -> when (error.code) {
                    // Only coded failure 1026 (no cloud space left) tells the user, on the main
                    // dispatcher. Other codes show nothing before the reset.
                    1026 -> GlobalScope.launch(Dispatchers.Main) { showUploadErrorDialog() }
                }
                else -> ToastUtils.showLong(error.toString())
            }
            else -> {
                // Any exception that is not a ServiceException marks the task with status 20010
                // and shows a short toast.
                task.status = FileUploadTask.UPLOAD_STATUS_ERROR
                ToastUtils.showShort(MainApplication.application.resources.getString(R.string.Pz))
                exception.printStackTrace()
            }
        }
        UploadViewModel.refresh()
    }
}
