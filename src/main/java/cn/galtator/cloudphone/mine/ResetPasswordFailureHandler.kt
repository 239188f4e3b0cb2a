/*
 * Handles a failed password reset by hiding the fragment's loading indicator, then toasting the
 * failure message.
 */
package cn.galtator.cloudphone.mine

import cn.galtator.cloudphone.service.ApiResult
import com.blankj.utilcode.util.ToastUtils

class ResetPasswordFailureHandler(private val fragment: LoginBySmsFragment) {
    suspend operator fun invoke(failed: ApiResult.Failure) {
        fragment.dismissLoading()
        ToastUtils.showShort(failed.message)
    }
}
