/*
 * Runs the account-and-password login screen. It builds the agreement text with two tappable links
 * and keeps the submit button enabled only while both input fields hold text. It also copies the
 * account field into the activity-scoped LoginViewModel, where the value outlives this fragment. A
 * submit tap checks the agreement box, then doLogin sends the request through loginWithTwoFactor
 * inside the view's lifecycle scope. On a 200 response it stores the user, fetches team
 * permissions on the IO dispatcher, posts a userLogin event and starts MainActivity before
 * finishing the current activity.
 */
package cn.galtator.cloudphone.mine

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.FragmentUtils
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.MainActivity
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.service.ServiceManager
import cn.galtator.cloudphone.service.requestApi
import cn.galtator.cloudphone.service.vo.AutoRenewalRequest
import cn.galtator.cloudphone.service.vo.LoginRequestBean
import cn.galtator.cloudphone.webview.WebViewFragment
import cn.galtator.cloudphone.widget.KfDialog
import cn.galtator.cloudphone.widget.SetLanguageDialog
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.armdevice_ad
import com.lxj.xpopup.XPopup
import com.galtator.R
import com.galtator.databinding.FragmentLoginByPasswordBinding
import com.galtator.user.UserManager
import com.galtator.utils.ClickableSpan
import com.galtator.utils.function.SafeClickListener
import com.britenia.ability.foundation.message.eventbus.EventBusManager
import com.britenia.ability.foundation.message.eventbus.EventMessage
import com.britenia.ability.utils.getResColor
import com.britenia.baseview.BaseCompatFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements SafeClickListener so that clicks on the submit view, registered with
 * setOnClickListener(this), arrive in onSafeClick.
 */
class LoginByPasswordFragment :
    BaseCompatFragment<FragmentLoginByPasswordBinding>(), SafeClickListener {
    /**
     * Scoped to the host activity, so account survives when this fragment is replaced by another
     * login screen, and onResume writes it back into the account field.
     */
    private val viewModel: LoginViewModel by activityViewModels()

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLoginByPasswordBinding = FragmentLoginByPasswordBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val userAgreementText = getString(R.string.user_agreement)
        val privacyPolicyText = getString(R.string.privacy_policy)
        // The link positions come from searching the formatted text, so the format string must
        // contain both labels verbatim. For example, a 14-character label starting at index 11
        // gets a span over indices 11 up to 25, with the end excluded.
        val fullText = getString(R.string.login_agreement_format, userAgreementText, privacyPolicyText)
        val userAgreementStart = fullText.indexOf(userAgreementText)
        val privacyPolicyStart = fullText.indexOf(privacyPolicyText)
        val spannableString = SpannableString.valueOf(fullText)
        // INCLUSIVE_EXCLUSIVE makes the span grow for text inserted at its start but not at its
        // end. Each span's click passes its own label to WebViewFragment.start.
        spannableString.setSpan(
            ClickableSpan(
                linkColor = getResColor(R.color.color_link),
                underlineText = false,
                onClick = { onUserAgreementClick(userAgreementText, it) }
            ),
            userAgreementStart,
            userAgreementStart+userAgreementText.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ClickableSpan(
                linkColor = getResColor(R.color.color_link),
                underlineText = false,
                onClick = { onPrivacyPolicyClick(privacyPolicyText, it) }
            ),
            privacyPolicyStart,
            privacyPolicyStart+privacyPolicyText.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The ClickableSpans only receive taps once LinkMovementMethod is installed on the view
        // that shows the spannable text.
        mBinding.agreementCheck.movementMethod = LinkMovementMethod.getInstance()
        mBinding.agreementCheck.setHintTextColor(getResColor(R.color.color_hint))
        mBinding.agreementCheck.text = spannableString
        mBinding.tvKf.armdevice_ad { onCustomerServiceClick(it) }

        // Both fields share inputWatcher for the enable check. The account field also gets a
        // second watcher that feeds the view model.
        mBinding.agreementEditor.editText.addTextChangedListener(inputWatcher)
        mBinding.agreementEditor.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()
                // postValue delivers on the main thread later, so account can briefly lag the
                // field. Whitespace-only input, such as three spaces, is stored as an empty
                // string. Other text is stored unchanged, including any leading or trailing
                // spaces.
                viewModel.account.postValue(if (text.isBlank()) "" else text)
            }
        })
        mBinding.passwordInput.editText.addTextChangedListener(inputWatcher)

        mBinding.tvLogin.setOnClickListener(this)
        // The Google button opens LoginByGoogleFragment, while the text next to it is relabelled
        // and opens the language popup instead.
        mBinding.titleBar.googleLoginButton.setOnClickListener(this::onGoogleLoginClick)
        mBinding.titleBar.googleLoginText.text = resources.getString(R.string.switch_language)
        mBinding.titleBar.googleLoginText.setOnClickListener(this::onLanguageClick)

        // tvForget gets a no-op listener first, then onUpdatePwdClick replaces it
        mBinding.tvForget.armdevice_ad { onForgetClick(it) }
        mBinding.tvRegister.armdevice_ad { onRegisterClick(it) }
        mBinding.tvForget.armdevice_ad { onUpdatePwdClick(it) }
        mBinding.tvSms.armdevice_ad { onSmsLoginClick(it) }
    }

    /**
     * The property initializer runs during construction, so the watcher already exists when
     * onViewCreated registers it.
     */
    private val inputWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable) {
            updateSubmitEnabled()
        }
    }

    override fun onSafeClick(v: View) {
        // Only the submit view (tvLogin) is routed here; the other views have their own listeners.
        when (v.id) {
            R.id.login_password_submit -> {
                // The submit event is reported before the agreement check, so it is recorded even
                // when the tap only shows the please-agree toast.
                Reporter.fireV2(REvent.login("submit_email_login"))
                if (mBinding.agreementCheck.isChecked) {
                    doLogin()
                } else {
                    ToastUtils.showShort(R.string.please_agree_to_terms)
                }
            }
        }
    }

    private fun onGoogleLoginClick(view: View) {
        FragmentUtils.replace(this, LoginByGoogleFragment())

    }

    private fun onLanguageClick(v: View) {
        // Both popups use 80% of the screen width. On a 1080-pixel-wide screen that is 1080 × 0.8
        // = 864.
        XPopup.Builder(context)
            .armdeviceInfo_i(ScreenUtils.getScreenWidth().times(0.8f).toInt())
            .armdevice_ap(false)
            .armdevice_ai(false)
            .armdevice_s(SetLanguageDialog(requireActivity()))
            .armdevice_as()
    }

    private fun onCustomerServiceClick(view: View) {
        XPopup.Builder(requireContext())
            .armdeviceInfo_i(ScreenUtils.getScreenWidth().times(0.8f).toInt())
            .armdevice_ap(false)
            .armdevice_ai(false)
            .armdevice_s(KfDialog(requireActivity()))
            .armdevice_as()
    }

    private fun onSmsLoginClick(view: View) {
        Reporter.fireV2(REvent.login("click_code_login"))
        // 3: login by verification code
        FragmentUtils.replace(
            this,
            LoginBySmsFragment().newInstance(3)
        )
    }

    private fun onForgetClick(view: View) {

    }

    private fun onUpdatePwdClick(view: View) {
        Reporter.fireV2(REvent.login("click_update_pwd"))
        // 2: change password
        FragmentUtils.replace(
            this,
            LoginBySmsFragment().newInstance(2)
        )
    }

    private fun onRegisterClick(view: View) {
        Reporter.fireV2(REvent.login("click_register"))
        // 1: register
        FragmentUtils.replace(
            this,
            LoginBySmsFragment().newInstance(1)
        )
    }

    /**
     * Back presses lead to LoginByGoogleFragment, the same screen the Google button opens.
     */
    override fun onFragmentBackPressed() {
        FragmentUtils.replace(this, LoginByGoogleFragment())

    }

    override fun shouldHandleBackPressed(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        // Each time this fragment resumes, it pushes the shared account value back into the
        // account field.
        mBinding.agreementEditor.setKeyword(viewModel.account.value)
    }

    private fun onPrivacyPolicyClick(text: String, view: View) {
        WebViewFragment.start(
            requireContext(),
            text,
            "https://www.app-host.example/tos/privacy-policy.html"
        )
    }

    private fun onUserAgreementClick(text: String, view: View) {
        WebViewFragment.start(requireContext(), text, "https://www.app-host.example/tos/user.html ")
    }

    private fun updateSubmitEnabled() {
        // isNotEmpty counts whitespace, so a single space in each field enables the button. This
        // runs only from inputWatcher, after an edit to either field.
        mBinding.tvLogin.isEnabled = mBinding.agreementEditor.editText.text.isNotEmpty()
                && mBinding.passwordInput.editText.text.isNotEmpty()
    }

    private fun doLogin() {
        // Launched in the view lifecycle scope, so the coroutine is cancelled when the view is
        // destroyed, including during the later IO team-info request.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // The let block runs only when loginWithTwoFactor returns a non-null result. The
            // onFailure callback hides the loading UI, reports the error message and shows it in a
            // toast.
            loginWithTwoFactor(
                onLoading = { loading ->
                    if (loading) {
                        showCommonLoading()
                    } else {
                        dismissLoading()
                    }
                },
                twoFactorRequired = false
            ) { userActions ->
                userActions.requestLogin { code ->
                    return@requestLogin ServiceManager.service.login(LoginRequestBean().apply {
                        // code is supplied by loginWithTwoFactor for each attempt; the field
                        // values are read when the request is built.
                        this.code = code
                        this.mobilePhone = mBinding.agreementEditor.editText.text.toString()
                        this.password = mBinding.passwordInput.editText.text.toString()
                    })
                }
                userActions.onFailure {
                    dismissLoading()
                    Reporter.fireV2(REvent.login("failed_email", errMsg = it.message))
                    ToastUtils.showShort(it.message)

                }
            }?.let {
                dismissLoading()
                // Only code 200 counts as success. A userType of 1 is reported as register_user;
                // any other value, or missing data, is reported as old_user.
                if (it.code == 200) {
                    Reporter.fireV2(
                        REvent.login(
                            "success_email",
                            if (it.data?.userType == 1L) "register_user" else "old_user"
                        )
                    )
                    UserManager.saveUserInfo(it.data)
                    // The team-info request runs on IO and its result is checked back on Main. A
                    // failed permission fetch only shows a toast and does not stop the login from
                    // completing.
                    withContext(Dispatchers.IO) {
                        requestApi {
                            getUserTeamInfo(AutoRenewalRequest())
                        }
                    }.let { rs ->
                        if (rs.isOk) {
                            UserManager.saveUserPermission(rs.data)
                        } else {
                            ToastUtils.showShort(rs.msg)
                        }
                    }
                    // The userLogin event is posted before MainActivity starts with 0, and the
                    // current activity finishes afterwards. activity is null-checked because the
                    // fragment can be detached by then.
                    EventBusManager.getInstance().getEventBus()
                        .post(EventMessage("userLogin"))
                    MainActivity.start(requireContext(), 0)
                    activity?.finish()
                } else {
                    // Non-200 responses show the server message and leave both inputs as they were
                    // on this screen.
                    ToastUtils.showShort(it.msg)
                }
            }
        }
    }
}
