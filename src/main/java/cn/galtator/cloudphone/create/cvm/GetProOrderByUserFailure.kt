package cn.galtator.cloudphone.create.cvm

import cn.galtator.cloudphone.service.ApiResult

import com.blankj.utilcode.util.ToastUtils
import com.tencent.mars.xlog.Log

/**
 * Logs the error and passes its message to ToastUtils.armdevice_ax. Unlike the other failure
 * handlers, it updates no LiveData.
 */
class GetProOrderByUserFailure {
    /**
     * 处理获取是否有预购订单失败的方法。
     *
     * @param error 错误对象。
     */
    fun handle(error: ApiResult.Error){
        Log.e("NewCvmModel", error.toString())
        ToastUtils.armdevice_ax(error.message)
    }
}
