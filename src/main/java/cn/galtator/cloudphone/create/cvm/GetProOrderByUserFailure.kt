package cn.galtator.cloudphone.create.cvm

import cn.galtator.cloudphone.service.ApiResult

import com.blankj.utilcode.util.ToastUtils
import com.tencent.mars.xlog.Log

/**
 * Logs the error and shows its message in a short toast. Unlike the other failure
 * handlers, it updates no LiveData.
 */
class GetProOrderByUserFailure {
    /**
     * 处理获取是否有预购订单失败的方法。
     *
     * @param error 错误对象。
     */
    fun handle(error: ApiResult.Failure){
        Log.e("NewCvmModel", error.toString())
        ToastUtils.showShort(error.message)
    }
}
