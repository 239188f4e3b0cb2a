package cn.galtator.cloudphone.pay

import cn.galtator.cloudphone.service.ApiResult
import com.blankj.utilcode.util.ToastUtils
import com.tencent.mars.xlog.Log

/**
 * Same handling as reportCloudPodError: the full error is logged, and the message goes to
 * armdevice_ax.
 */
suspend fun reportTimeToMonthError(res: ApiResult.Error){
    Log.e("PayManager", res.toString())
    ToastUtils.armdevice_ax(res.message())
}
