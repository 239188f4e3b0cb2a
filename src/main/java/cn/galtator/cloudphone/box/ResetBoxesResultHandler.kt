/*
 * Hides the loading indicator and toasts the failure's message.
 */
package cn.galtator.cloudphone.box

import cn.galtator.cloudphone.service.ApiResult
import com.blankj.utilcode.util.ToastUtils

fun BoxManagerFragment.showResetError(result: ApiResult.Failure) {
    dismissLoading()
    ToastUtils.showShort(result.message)
}
