/*
 * Turns a failed order-creation result into an error log and a failed Result posted to the
 * LiveData the caller supplied.
 */
package cn.galtator.cloudphone.create.cvm

import androidx.lifecycle.MutableLiveData

import cn.galtator.cloudphone.service.ApiResult
import cn.galtator.cloudphone.service.ServiceException

import com.tencent.mars.xlog.Log

/**
 * 处理创建CVM订单失败的类。
 *
 * @param data 使用LiveData包装的结果数据。
 */
class CreateMoneyTimingOrderFailure(private val data: MutableLiveData<kotlin.Result<String>>) {

    /**
     * 处理失败的结果。
     *
     * @param error 错误对象。
     */
    fun handle(error: ApiResult.Failure){
        Log.e("NewCvmModel", error.toString())
        // Observers receive a ServiceException whose message is the error's full string form.
        data.postValue(kotlin.Result.failure(ServiceException(error.toString())))
    }
}
