/*
 * Builds a login request from the fragment's typed phone, verify code and password, plus the given
 * code, then posts it. Registered users and non-"app" channels use the shared service; otherwise a
 * Retrofit service is built per call from the entered text.
 */
package cn.galtator.cloudphone.mine

import android.text.TextUtils
import cn.galtator.cloudphone.service.ApiService
import cn.galtator.cloudphone.service.ServiceManager
import cn.galtator.cloudphone.service.buildRetrofit
import cn.galtator.cloudphone.service.vo.LoginRequestBean
import cn.galtator.cloudphone.service.vo.UserInfoResponse
import com.galtator.MainApplication

class LoginResponseFetcher(private val fragment: LoginBySmsFragment) {
    suspend operator fun invoke(code: String?): UserInfoResponse {
        val requestBean =
            LoginRequestBean().apply {
                this.code = code
                mobilePhone = fragment.binding.agreementEditor.editText.text.toString().trim()
                // The request's login type is always 0 here, whatever the fragment's own loginType
                // holds.
                loginType = 0
                verifyCode = fragment.binding.verifyCodeView.editText.text.toString()
                password = fragment.binding.passwordInput.editText.text.toString()
            }
        return if (fragment.isRegistered) {
            // 注册的
            ServiceManager.service.login(requestBean)
        } else {
            // Only the "app" channel lets the invite-code field choose the Retrofit target.
            if (MainApplication.getChannel() == "app") {
                var pkg = fragment.binding.phoneInput.text.toString().trim()
                // Blank input falls back to "app"; for example "  " trims to "" and becomes "app".
                pkg = if (!TextUtils.isEmpty(pkg)) {
                    pkg
                } else {
                    "app"
                }
                // A new Retrofit and service are created on each call instead of reusing
                // ServiceManager.service.
                val service = buildRetrofit(pkg).create(ApiService::class.java)
                service.login(requestBean)
            } else {
                ServiceManager.service.login(requestBean)
            }
        }
    }
}
