/*
 * Logs a failed API result under the tag "HomeViewModel" and shows its message as a toast in the
 * fragment's context.
 */
package cn.galtator.cloudphone.activity.wallet

import cn.galtator.cloudphone.service.ApiResult
import com.luck.picture.lib.utils.ToastUtils
import com.tencent.mars.xlog.Log

/**
 * 输出请求结果日志并弹出提示
 *
 * @param fragment 钱包UI
 */
class BuyProTaskAcceleratorLogTask(private val fragment: PreSaleOrderFragment) {

    suspend operator fun invoke(result: ApiResult.Failure) {
        // The full result string goes to the error log, while the user sees only the message.
        Log.e("HomeViewModel", result.toString())
        ToastUtils.showToast(fragment.context, result.message)
    }
}
