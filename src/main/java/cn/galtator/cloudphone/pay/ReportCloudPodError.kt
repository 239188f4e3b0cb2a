package cn.galtator.cloudphone.pay

import cn.galtator.cloudphone.service.ApiResult
import com.blankj.utilcode.util.ToastUtils
import com.tencent.mars.xlog.Log

/**
 * Logs the whole error under PayManager, then shows only its message in a short toast.
 */
suspend fun reportCloudPodError(res: ApiResult.Failure){
    Log.e("PayManager", res.toString())
    ToastUtils.showShort(res.message)
}
