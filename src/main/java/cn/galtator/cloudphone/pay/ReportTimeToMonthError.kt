package cn.galtator.cloudphone.pay

import cn.galtator.cloudphone.service.ApiResult
import com.blankj.utilcode.util.ToastUtils
import com.tencent.mars.xlog.Log

/**
 * Same handling as reportCloudPodError: the full error is logged, and the message goes to
 * a short toast.
 */
suspend fun reportTimeToMonthError(res: ApiResult.Failure){
    Log.e("PayManager", res.toString())
    ToastUtils.showShort(res.message)
}
