package cn.galtator.cloudphone.pay

import cn.galtator.cloudphone.service.ApiResult
import com.blankj.utilcode.util.ToastUtils
import com.tencent.mars.xlog.Log

/**
 * Logs the whole error under PayManager, then passes only its message to armdevice_ax.
 */
suspend fun reportCloudPodError(res: ApiResult.Error){
    Log.e("PayManager", res.toString())
    ToastUtils.armdevice_ax(res.message())
}
