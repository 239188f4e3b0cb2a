package cn.galtator.cloudphone.upload.util

import cn.galtator.cloudphone.service.ServiceError
import cn.galtator.cloudphone.service.ServiceException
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
            is ServiceException -> when (exception.error) {
                is ServiceError.Failure.CodedFailure -> when ((exception.error as ServiceError.Failure.CodedFailure).code) {
                    // Only coded failure 1026 retries, by launching RetryUploadBlock on the main
                    // dispatcher. Other codes show nothing before the reset.
                    1026 -> GlobalScope.launch(Dispatchers.Main, block = RetryUploadBlock())
                }
                else -> ToastUtils.showLong(exception.error.toString())
            }
            else -> {
                // Any exception that is not a ServiceException marks the task with status 20010
                // and shows a short toast.
                task.status = 20010
                ToastUtils.showShort(MainApplication.application.resources.getString(R.string.Pz))
                exception.printStackTrace()
            }
        }
        UploadViewModel.refresh()
    }
}
