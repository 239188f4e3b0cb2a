/*
 * Runs one SMS-code screen in three modes, chosen by the integer under "type" in the arguments: 1
 * and 3 log in, 2 resets the password. The account typed into the agreement editor is mirrored
 * into the shared LoginViewModel, and the confirm button is enabled while the field has text.
 * Sending a code opens a captcha web dialog. The token comes back as a "webVerify" bus event,
 * which triggers sendSms. On success the invite views are updated and the countdown starts.
 * Confirm needs the agreement box checked and then runs doLogin; loginType and isRegistered are
 * the state these paths share.
 */
package cn.galtator.cloudphone.mine

import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.MainActivity
import cn.galtator.cloudphone.helper.VmosHelper
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.service.ApiResult
import cn.galtator.cloudphone.service.ServiceManager
import cn.galtator.cloudphone.service.convertApiResp
import cn.galtator.cloudphone.service.vo.AutoRenewalRequest
import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.SendSmsRequest
import cn.galtator.cloudphone.webview.DialogWebViewFragment
import cn.galtator.cloudphone.webview.WebViewFragment
import cn.galtator.cloudphone.widget.KfDialog
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.armdeviceInfo_d
import com.lxj.androidktx.core.armdevice_ap
import com.lxj.androidktx.core.clickWithTrigger
import com.lxj.xpopup.XPopup
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.databinding.FragmentLoginBySmsBinding
import com.galtator.user.UserManager
import com.galtator.utils.clickableSpan
import com.galtator.utils.function.SafeClickListener
import com.britenia.ability.foundation.message.eventbus.EventBus
import com.britenia.ability.foundation.message.eventbus.EventSubscription
import com.britenia.ability.foundation.message.eventbus.MessageEvent
import com.britenia.ability.foundation.message.eventbus.MessageListener
import com.britenia.baseview.BaseCompatFragment
import com.britenia.baseview.FragmentContainerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Receives bus messages through MessageListener and takes part in the container's back handling
 * through BackPressInterceptor.
 */
class LoginBySmsFragment : BaseCompatFragment<FragmentLoginBySmsBinding>(), SafeClickListener,
    FragmentContainerActivity.BackPressInterceptor, MessageListener {

    companion object {
        const val TYPE_KEY = "TYPE_KEY"
    }

    /**
     * Holds the registration for "userLogin" and "webVerify". It is replaced in onViewCreated and
     * released in onDestroy.
     */
    private var eventSubscription: EventSubscription? = null

    private val loginViewModel by activityViewModels<LoginViewModel>()
    /**
     * Stays 1 until onViewCreated reads the argument. It then selects the labels, the SMS type,
     * the reported event names and the doLogin branch.
     */
    var loginType = 1
    /**
     * Overwritten with isRegister from each SMS reply and read by updateInviteViews.
     */
    var isRegistered = true
    private var dismissCallback: (() -> Unit)? = null

    /**
     * Attached to the agreement editor's text field in onViewCreated, so every edit updates both
     * the view model and the confirm button.
     */
    private val inputWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            // Whitespace-only input is stored as "". postValue is asynchronous, so the account may
            // lag this edit briefly.
            loginViewModel.account.postValue(s.toString().ifBlank { "" })
            refreshSubmitButton()
        }

    }

    /**
     * Checks the raw text, not the trimmed text, so a single space enables confirm even though the
     * watcher stores "" for it.
     */
    private fun refreshSubmitButton() {
        val input = mBinding.agreementEditor.editText.text

        mBinding.confirmButton.isEnabled = input.isNotEmpty()

    }

    /**
     * Modes 1 and 2 stop here with a toast when the trimmed password is empty. Mode 3 skips the
     * password check.
     */
    private fun doLogin() {
        if (loginType == 1 || loginType == 2) {
            if (TextUtils.isEmpty(mBinding.passwordInput.inputContent.trim())) {
                ToastUtils.showShort(resources.getString(R.string.Hn))
                return
            }
        }

        // Type 2 shows loading here. Types 1 and 3 show and hide loading through the callback
        // passed to loginWithTwoFactor.
        if (loginType == 2) {
            showCommonLoading()
        }

        when (loginType) {
            3, 1 -> {
                // Runs on the main dispatcher in the view's lifecycle scope, so the login
                // coroutine is cancelled if the view is destroyed.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    // 发起登录操作

                    val resp = loginWithTwoFactor(
                        { isLoading ->
                            if (isLoading) {
                                showCommonLoading()
                            } else {
                                dismissLoading()
                            }
                        },
                        false
                    ) { actions ->
                        actions.requestLogin { code -> LoginResponseFetcher(this@LoginBySmsFragment)(code) }
                        actions.onFailure { LoginFailureHandler(this@LoginBySmsFragment)(it) }
                    }

                    // A null response means the request failed and the failure handler has
                    // already run, so nothing more happens.
                    if (resp != null) {
                        // Loading is hidden before the follow-up team-info request, so that
                        // request runs without a spinner.
                        dismissLoading()
                        // 存储 用户信息
                        UserManager.saveUserInfo(resp.data)

                        // 获取权限列表
                        val result = withContext(Dispatchers.IO) {
                            // Runs on IO. A Failure here only shows its message as a toast, and
                            // the login still completes below.
                            convertApiResp { ServiceManager.service.getUserTeamInfo(AutoRenewalRequest()) }
                        }

                        when (result) {
                            is ApiResult.Success -> UserManager.saveUserPermission(result.data?.data)
                            is ApiResult.Failure -> ToastUtils.showShort(result.message)
                        }

                        // Only userType 1 reports as "register_user". Any other value, including a
                        // null data or userType, reports "old_user"; for example, userType 2 gives
                        // "old_user".
                        val registerState =
                            if (resp.data?.userType == 1L) "register_user" else "old_user"
                        if (loginType == 3) {
                            Reporter.fireV2(REvent.login("success_code", registerState))
                        } else if (loginType == 1) {
                            Reporter.fireV2(REvent.login("success_email", registerState))
                        }

                        // "userLogin" is posted before MainActivity starts and this activity
                        // finishes. This fragment is subscribed to that event, but onMessageEvent
                        // ignores it.
                        EventBus.getDefault().publisher().post(MessageEvent("userLogin"))
                        MainActivity.start(requireContext(), 0)
                        activity?.finish()
                    }
                }
            }

            2 -> {
                // Loading was already shown above for this mode. On success it is dismissed, the
                // reset is reported, and the screen returns to password login. A Failure is handed
                // whole to ResetPasswordFailureHandler.
                viewLifecycleOwner.lifecycleScope.launch {
                    when (val result = convertApiResp { ResetPasswordRequester(this@LoginBySmsFragment)() }) {
                        is ApiResult.Success -> {
                            dismissLoading()
                            Reporter.fireV2(REvent.login("success_update_pwd"))
                            FragmentUtils.replace(
                                this@LoginBySmsFragment,
                                LoginByPasswordFragment()
                            )
                        }

                        is ApiResult.Failure -> ResetPasswordFailureHandler(this@LoginBySmsFragment)(result)
                    }
                }

            }

            else -> {}
        }
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLoginBySmsBinding {
        return FragmentLoginBySmsBinding.inflate(layoutInflater)
    }

    /**
     * Stores the type under "type", the key onViewCreated reads. If "type" is absent, getInt
     * yields 0, no mode branch in the fragment matches, and doLogin does nothing.
     */
    fun newInstance(type: Int): LoginBySmsFragment {
        val fragment = LoginBySmsFragment()
        val bundle = Bundle()
        bundle.putInt("type", type)
        fragment.arguments = bundle
        return fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dropping any earlier subscription first keeps a recreated view from leaving two
        // registrations behind.
        eventSubscription?.unsubscribe()
        eventSubscription =
            EventBus.getDefault().register(this).event("userLogin").event("webVerify").build()

        // Started in the fragment's scope and not awaited, so the screen sets up while the refresh
        // runs.
        lifecycleScope.launch {
            VmosHelper.refreshCommonConfig()
        }

        loginType = requireArguments().getInt("type")
        // On any channel other than "app", the invite-code field is filled with the channel value
        // and locked.
        if (MainApplication.getChannel() != "app") {
            // On a non-"app" channel, the invite field holds the channel string and cannot be
            // edited.
            mBinding.phoneInput.setText(MainApplication.getChannel())
            mBinding.phoneInput.isEnabled = false
        }
        val userAgreementText = getString(R.string.hA)
        val privacyPolicyText = getString(R.string.ap)
        val fullText =
            getString(R.string.bi, userAgreementText, privacyPolicyText)
        // Each span covers [start, start + length) of the formatted text, so both link strings
        // must appear in the text built from R.string.bi.
        val userAgreementStartIndex = fullText.indexOf(userAgreementText)
        val privacyPolicyStartIndex = fullText.indexOf(privacyPolicyText)
        val spannableStringBuilder =
            SpannableString.valueOf(fullText)

        // 用户协议链接可点击
        spannableStringBuilder.setSpan(
            clickableSpan(ColorUtils.getColor(R.color.colorLink), false) {
                openUserAgreement(userAgreementText, it)
            },
            userAgreementStartIndex,
            userAgreementStartIndex + userAgreementText.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // 隐私政策链接可点击
        spannableStringBuilder.setSpan(
            clickableSpan(ColorUtils.getColor(R.color.colorLink), false) {
                openPrivacyPolicy(privacyPolicyText, it)
            },
            privacyPolicyStartIndex,
            privacyPolicyStartIndex + privacyPolicyText.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // Without LinkMovementMethod, taps on the spans of the agreement box are not delivered to
        // their click handlers.
        mBinding.agreementCheck.movementMethod = LinkMovementMethod.getInstance()
        mBinding.agreementCheck.setHintTextColor(ColorUtils.getColor(R.color.colorHint))
        mBinding.agreementCheck.text = spannableStringBuilder

        // Opens the customer-service popup through showCustomerServiceDialog.
        mBinding.tvKf.clickWithTrigger {
            showCustomerServiceDialog(it)
        }

        mBinding.agreementEditor.editText.addTextChangedListener(inputWatcher)

        mBinding.verifyCodeView.setOnSendSmsClickListener(viewLifecycleOwner.lifecycleScope) {
            // The trimmed account must be non-empty. Otherwise a toast appears and no captcha
            // opens.
            val input = mBinding.agreementEditor.editText.text.toString().trim()
            if (TextUtils.isEmpty(input)) {
                ToastUtils.showShort(resources.getString(R.string.qg))
                return@setOnSendSmsClickListener
            }

            // No SMS is sent here. sendSms runs only when the captcha dialog's result arrives as a
            // "webVerify" event.
            DialogWebViewFragment.start(
                requireContext(),
                url = "https://portal.service.example/captcha"
            )
        }

        mBinding.backIcon.setOnClickListener(this)
        mBinding.confirmButton.setOnClickListener(this)
        mBinding.forgotText.setOnClickListener(this)

        // The type sets the labels and toggles the password and invite-code label views: 1 and 2
        // treat the label differently, and 3 applies the same call to both views.
        if (loginType == 1) {
            mBinding.confirmButton.text = resources.getString(R.string.ns)
            mBinding.submitText.text = resources.getString(R.string.os)
            mBinding.passwordInput.armdeviceInfo_d()
            mBinding.tvInvite.armdeviceInfo_d()
        } else if (loginType == 2) {
            mBinding.confirmButton.text = resources.getString(R.string.b5)
            mBinding.passwordInput.armdeviceInfo_d()
            mBinding.tvInvite.armdevice_ap()
            mBinding.submitText.text = resources.getString(R.string.p2)
        } else if (loginType == 3) {
            mBinding.submitText.text = resources.getString(R.string.login_code)
            mBinding.confirmButton.text = resources.getString(R.string.Th)
            mBinding.passwordInput.armdevice_ap()
            mBinding.tvInvite.armdevice_ap()
        }
    }

    private fun openUserAgreement(title: String, view: View) {
        WebViewFragment.start(requireContext(), title, "https://www.service.example/tos/user.html ")
    }

    private fun openPrivacyPolicy(title: String, view: View) {
        WebViewFragment.start(
            requireContext(),
            title,
            "https://www.service.example/tos/privacy-policy.html"
        )
    }

    private fun showCustomerServiceDialog(view: View) {
        // The popup is 80% of the screen width; for example, 1080 px gives (1080 * 0.8f).toInt() =
        // 864 px.
        val builder = XPopup.Builder(requireContext())
            .armdeviceInfo_i((ScreenUtils.getScreenWidth() * 0.8f).toInt())
            .armdevice_ap(false)
            .armdevice_ai(false)
        val customerServiceDialog = KfDialog(
            requireActivity()
        )
        builder.armdevice_s(customerServiceDialog).armdevice_as()
    }

    private fun updateInviteViews() {
        // Called only after a successful SMS request. It hides loading, shows or hides the invite
        // views by isRegistered, and then starts the resend countdown.
        dismissLoading()
        if (isRegistered) {
            mBinding.phoneInput.armdevice_ap()
            mBinding.tvInvite.armdevice_ap()
        } else {
            mBinding.phoneInput.armdeviceInfo_d()
            mBinding.tvInvite.armdeviceInfo_d()
        }
        mBinding.verifyCodeView.startCountdown()
    }

    private suspend fun requestSms(captcha: String): BaseResponse {
        val smsRequest = SendSmsRequest().apply {
            // The phone number is the trimmed account text, the same value checked before the
            // captcha opened.
            mobilePhone = mBinding.agreementEditor.editText.text.toString().trim()
            captchaVerifyParam = captcha
            // The SMS type depends on the current login mode
            when (loginType) {
                1, 3 -> {
                    smsType = 2
                }

                2 -> {
                    smsType = 6
                }
            }
        }
        return ServiceManager.service.sendSms(smsRequest)
    }

    private fun showSendSmsMessage(response: BaseResponse) {
        dismissLoading()
        ToastUtils.showShort(response.msg)
    }

    private fun showSmsResultMessage(item: ApiResult.Failure) {
        dismissLoading()
        ToastUtils.showShort(item.message)
    }

    private suspend fun handleSmsError(error: ApiResult.Failure) {
        withContext(Dispatchers.Main) {
            showSmsResultMessage(error)
        }
    }

    private fun sendSms(captcha: String) {
        showCommonLoading()
        // Runs in the fragment's lifecycle scope rather than the view's, so it can outlive a
        // destroyed view.
        lifecycleScope.launch {
            var response: BaseResponse? = null
            // The also captures the raw reply, so its msg and isRegister stay available even when
            // convertApiResp reports a Failure.
            val result = convertApiResp { requestSms(captcha).also { response = it } }
            // isRegistered is updated from every reply, including ones where isOk is false.
            response?.let { isRegistered = it.isRegister }
            withContext(Dispatchers.Main) {
                when (result) {
                    is ApiResult.Success -> updateInviteViews()
                    is ApiResult.Failure -> response?.let { showSendSmsMessage(it) } ?: handleSmsError(result)
                }
            }
        }
    }

    /**
     * Only stores the callback; no path in this class calls it.
     */
    fun setDismissCallback(function: () -> Unit) {
        dismissCallback = function
    }

    override fun onMessageEvent(eventMessage: MessageEvent?) {
        if (eventMessage?.name == "webVerify") {
            // Only "webVerify" is acted on. The !! throws if that event has no
            // "captchaVerifyParam" string.
            val verifyToken = eventMessage.getString("captchaVerifyParam")!!
            sendSms(verifyToken)
        }
    }

    override fun onBackPressed(): Boolean {
        // Posts "userCancel" on every system back press before returning false to the interceptor.
        EventBus.getDefault().publisher().post(MessageEvent("userCancel"))
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        eventSubscription?.unsubscribe()
    }

    override fun onFragmentBackPressed() {
        // The back icon goes through here too, so both routes return to LoginByPasswordFragment.
        FragmentUtils.replace(this, LoginByPasswordFragment())
    }

    override fun onResume() {
        super.onResume()
        // Refills the editor from the view model's account on every resume, so a value typed
        // earlier reappears after returning to this screen.
        mBinding.agreementEditor.setKeyword(loginViewModel.account.value)
    }

    override fun onSafeClick(v: View) {
        // The submit event for the mode is reported before the agreement check, so it is recorded
        // even when the checkbox is unchecked and login does not run.
        when (v.id) {
            mBinding.backIcon.id -> {
                onFragmentBackPressed()
            }

            mBinding.confirmButton.id -> {
                if (loginType == 3) {
                    Reporter.fireV2(REvent.login("submit_code_login"))
                } else if (loginType == 2) {
                    Reporter.fireV2(REvent.login("submit_update_pwd"))
                } else if (loginType == 1) {
                    Reporter.fireV2(REvent.login("submit_register"))

                }

                // The agreement checkbox must be checked before any submit proceeds.
                if (mBinding.agreementCheck.isChecked) {
                    doLogin()
                } else {
                    ToastUtils.showShort(R.string.ci)
                }
            }

            mBinding.forgotText.id -> {
                FragmentUtils.replace(this, LoginByPasswordFragment())
            }
        }
    }

    override fun shouldHandleBackPressed(): Boolean {
        // Reports to the container that this fragment handles back presses itself.
        return true
    }
}
