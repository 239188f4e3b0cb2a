package cn.galtator.cloudphone.pay

import cn.galtator.cloudphone.service.ApiResult
import com.blankj.utilcode.util.ToastUtils
import com.tencent.mars.xlog.Log

/**
 * Unlike the other reporters, this toasts first and logs at warning level after it.
 */
suspend fun reportPreorderError(res: ApiResult.Failure) {
    ToastUtils.showShort(res.message)
    Log.w("PayManager", "createPreorder: error: $res")
}
