/*
 * Shows a password login screen for the user name passed in the fragment arguments, and turns the
 * agreement notice into two tappable links. On submit it sends a login request through
 * loginWithTwoFactor. On success it saves the user info, fetches team permissions on the IO
 * dispatcher, posts a "userLogin" event and restarts MainActivity; a rejected login only shows the
 * server message. The back press and the back icon both replace this fragment with
 * LoginMainFragment. The SMS link swaps in the verification-code fragment with the same name and
 * two-factor flag.
 */
package cn.galtator.cloudphone.mine

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.ActivityUtils
import android.os.Bundle
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.toSpannable
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.MainActivity
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.service.ServiceManager
import cn.galtator.cloudphone.service.requestApi
import cn.galtator.cloudphone.service.vo.AutoRenewalRequest
import cn.galtator.cloudphone.service.vo.LoginRequestBean
import cn.galtator.cloudphone.webview.WebViewFragment
import cn.galtator.cloudphone.widget.SetLanguageDialog
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.armdevice_ad
import com.galtator.R
import com.galtator.databinding.FragmentLoginByPasswordV2Binding
import com.galtator.user.UserManager
import com.galtator.utils.clickableSpan
import com.galtator.utils.LocaleUtils
import com.britenia.ability.foundation.message.eventbus.EventBusManager
import com.britenia.ability.foundation.message.eventbus.MessageEvent
import com.blankj.utilcode.util.ColorUtils
import com.britenia.baseview.BaseCompatFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginByPasswordFragmentV2 : BaseCompatFragment<FragmentLoginByPasswordV2Binding>() {
    /**
     * Set only from the user_name argument in onViewCreated. When that argument is absent it stays
     * null: the code-login link then does nothing beyond reporting, and the login bean carries a
     * null phone.
     */
    private var mobilePhone: String? = null
    /**
     * Bundle key shared by newInstance and onViewCreated; both must use the same string or the
     * name never arrives.
     */
    private val userNameKey = "user_name"

    companion object {
        /**
         * is2FA defaults to false and is stored under the "login_two_factor_required" key. doLogin
         * and openCodeLogin read it back by the same literal key, and a missing key also reads as
         * false.
         */
        fun newInstance(userName: String, is2FA: Boolean = false) =
            LoginByPasswordFragmentV2().apply {
                arguments = Bundle().apply {
                    putBoolean("login_two_factor_required", is2FA)
                    putString(userNameKey, userName)
                }
            }
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = FragmentLoginByPasswordV2Binding.inflate(layoutInflater)

    /**
     * Because shouldHandleBackPressed returns true, the system back press lands here and always
     * goes to LoginMainFragment instead of popping the back stack.
     */
    override fun onFragmentBackPressed() {
        FragmentUtils.replace(this, LoginMainFragment())
    }

    override fun shouldHandleBackPressed(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The name is both displayed in hintText and kept for the login request and the code-login
        // link.
        arguments?.getString(userNameKey)?.let {
            mBinding.hintText.setText(it)
            this@LoginByPasswordFragmentV2.mobilePhone = it
        }
        val userAgreement = getString(R.string.user_agreement)
        val privacyPolicy = getString(R.string.privacy_policy)
        val allText = getString(R.string.login_agreement_format, userAgreement, privacyPolicy)
        // Each span covers the first occurrence of its name in the formatted text. For example, a
        // name of length 10 found at index 25 spans 25 to 35.
        val userAgreementStart = allText.indexOf(userAgreement)
        val userAgreementEnd = userAgreementStart + userAgreement.length
        val privacyPolicyStart = allText.indexOf(privacyPolicy)
        val privacyPolicyEnd = privacyPolicyStart + privacyPolicy.length

        val spannableString = allText.toSpannable()
        // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at a span's start joins the link and text
        // inserted at its end does not.
        spannableString.setSpan(clickableSpan(ColorUtils.getColor(R.color.login_link), false) {
            openUserAgreement(userAgreement, it)
        }, userAgreementStart, userAgreementEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(clickableSpan(ColorUtils.getColor(R.color.login_link), false) {
            openPrivacyPolicy(privacyPolicy, it)
        }, privacyPolicyStart, privacyPolicyEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the spans draw in link colour but never receive taps.
        mBinding.noticeText.movementMethod = LinkMovementMethod.getInstance()
        mBinding.noticeText.text = spannableString

        mBinding.contentLayout.setOnClickListener {
            showLanguageDialog(it)
        }

        // The content is made visible only when the fragment has a context, because the language
        // label needs the configuration locale.
        if (context == null) {
            mBinding.contentLayout.visibility = View.INVISIBLE
        } else {
            mBinding.contentLayout.visibility = View.VISIBLE
            mBinding.clearIcon.setVisibility(View.GONE)
            mBinding.forgotText.text =
                LocaleUtils.languageName(requireContext().resources.configuration.locale)
        }

        // The login button, SMS link and back icon are each wired through armdevice_ad, and each
        // handler receives the tapped view.
        mBinding.loginButton.armdevice_ad {
            submitLogin(it)
        }

        mBinding.tvSmsLogin.armdevice_ad {
            openCodeLogin(mobilePhone, it)
        }

        mBinding.iconBackIcon.armdevice_ad {
            navigateToMainLogin(it)
        }
    }

    /**
     * The page title is the same localized name shown in the link, so the title matches the text
     * the user tapped.
     */
    private fun openUserAgreement(userAgreement: String, view: View) {
        WebViewFragment.start(requireContext(), userAgreement, "https://cloud.example/tos/user.html ")
    }

    private fun openPrivacyPolicy(privacyPolicy: String, view: View) {
        WebViewFragment.start(requireContext(), privacyPolicy, "https://cloud.example/tos/privacy-policy.html")
    }

    /**
     * The popup hosts a SetLanguageDialog built on the hosting activity.
     */
    private fun showLanguageDialog(view: View) {
        // The dialog size is 0.8 times ScreenUtils.getScreenWidth(), truncated to Int; for example, 1080
        // gives 864.
        com.lxj.xpopup.armdevice_d.armdevice_c(context).armdeviceInfo_i((ScreenUtils.getScreenWidth() * 0.8f).toInt())
            .armdevice_ap(false).armdevice_ai(false).armdevice_s(
                SetLanguageDialog(
                    requireActivity()
                )
            ).armdevice_as()
    }

    private fun submitLogin(view: View) {
        // The submit event is reported before any request, so it is counted even when login later
        // fails.
        Reporter.fireV2(REvent.login("submit_email_login"))
        doLogin()
    }

    private fun doLogin() {
        // Running in viewLifecycleOwner's scope cancels the work when the view is destroyed, so
        // mBinding is not touched after teardown.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            val isTwoFAEnabled = arguments?.getBoolean("login_two_factor_required") ?: false
            // The block receives the auth code helper. requestLogin builds the request from the
            // code it is handed, and onFailure handles request errors. The apply block below runs
            // only for a non-null result.
            val userInfo = loginWithTwoFactor(
                onLoading = { if (it) showCommonLoading() else dismissLoading() },
                twoFactorRequired = isTwoFAEnabled
            ) { authCode ->
                authCode.requestLogin { code ->
                    val bean = LoginRequestBean().apply {
                        this.code = code
                        this.mobilePhone = this@LoginByPasswordFragmentV2.mobilePhone
                        // The password is read from the input when the request is built, not when
                        // the button is tapped.
                        this.password = mBinding.passwordInput.editText.text.toString()
                    }
                    ServiceManager.service.login(bean)
                }
                authCode.onFailure {
                    // The login request failed or was refused, so loading is dismissed here and
                    // the failure reason is reported.
                    dismissLoading()
                    Reporter.fireV2(
                        REvent.login("failed_email", errMsg = it.message)
                    )
                    ToastUtils.showShort(it.message)
                }
            }?.apply {
                // Loading is dismissed for every non-null result before the code check, so a
                // server-side rejection does not leave the spinner up.
                dismissLoading()
                // Only code 200 counts as success. Any other code shows msg and keeps the user on
                // this screen through return@launch.
                if (code != 200) {
                    ToastUtils.showShort(msg)
                    return@launch
                }

                // A userType of 1 is reported as "register_user"; anything else, including null
                // data, is reported as "old_user".
                val userType = if (data?.userType == 1L) "register_user" else "old_user"
                Reporter.fireV2(REvent.login("success_email", userType))
                UserManager.saveUserInfo(data)

                val permissionResponse = withContext(Dispatchers.IO) {
                    requestApi { it.getUserTeamInfo(AutoRenewalRequest()) }
                }
                // A failed permission fetch only shows its msg, and login still continues to the
                // main screen.
                if (permissionResponse.isOk()) {
                    UserManager.savePermission(permissionResponse.data)
                } else {
                    ToastUtils.showShort(permissionResponse.msg)
                }

                // The event is posted before the activities are torn down, so subscribers still
                // alive can react to the login.
                EventBusManager.getInstance().getEventBus().post(MessageEvent("userLogin"))
                // The activity stack is cleared above MainActivity and then entirely. A new
                // MainActivity is then started with 0 and this activity finished, so the user
                // lands on a fresh main screen.
                ActivityUtils.finishToActivity(MainActivity::class.java, false)
                ActivityUtils.finishAllActivities()
                MainActivity.start(requireContext(), 0)
                activity?.finish()
            }
        }
    }

    private fun openCodeLogin(sms: String?, view: View) {
        Reporter.fireV2(REvent.login("click_code_login"))
        // A null or blank phone makes the tap only report the click. Otherwise the code-login
        // fragment receives the phone, true, and the stored two-factor flag.
        if (!sms.isNullOrBlank()) {
            val is2FALogin = arguments?.getBoolean("login_two_factor_required") ?: false
            FragmentUtils.replace(
                this,
                LoginByVerificationCodeFragment.newInstance(sms, true, is2FALogin),
            )
        }
    }

    /**
     * Same destination as onFragmentBackPressed, so the icon and the system back press behave
     * alike.
     */
    private fun navigateToMainLogin(view: View) {
        FragmentUtils.replace(this, LoginMainFragment())
    }

}
