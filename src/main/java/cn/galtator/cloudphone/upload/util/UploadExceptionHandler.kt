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
import kotlinx.coroutines.armdeviceCollect_a
import kotlinx.coroutines.armdevice_j
import kotlinx.coroutines.i_2

class UploadExceptionHandler(key: CoroutineExceptionHandler.Key, val task: FileUploadTask) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Only non-service errors set the task to 20010 and show the generic message; service
            // errors leave the status unchanged.
            if (exception is ServiceException) {
                when(val error = exception.error){
                    is ServiceError.Response.Failed -> {
                        // Code 1026 launches RetryUploadAction; other failed codes show nothing.
                        if (error.code == 1026){
                            armdevice_j.armdevice_f(i_2.armdevice_b, armdeviceCollect_a.armdevice_f(), null, RetryUploadAction())
                        }
                    }
                    else -> {
                        ToastUtils.showShort(error.toString())
                    }
                }
            }else{
                task.status = 20010
                ToastUtils.showShort(MainApplication.app.resources.getString(R.string.Ly))
                exception.printStackTrace()
            }
            // Runs on every path so observers refresh even when no status changed.
            UploadViewModel.refresh()
        }
    }
