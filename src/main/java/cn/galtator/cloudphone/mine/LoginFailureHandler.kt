/*
 * Handles a failed login for the SMS login fragment: it hides the loading indicator, reports a
 * failure event whose label depends on the fragment's login type, then toasts the failure message.
 */
package cn.galtator.cloudphone.mine

import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.service.ApiResult
import com.blankj.utilcode.util.ToastUtils

class LoginFailureHandler(private val fragment: LoginBySmsFragment) {
    suspend operator fun invoke(failed: ApiResult.Failure) {
        fragment.dismissLoading()
        // Report the failure for login types 3 and 1 only
        if (fragment.loginType == 3) {
            // Other login types skip reporting but still get the toast.
            Reporter.fireV2(REvent.login("failed_code", errMsg = failed.message))
        } else if (fragment.loginType == 1) {
            Reporter.fireV2(REvent.login("failed_email", errMsg = failed.message))
        }
        ToastUtils.showShort(failed.message)
    }
}
