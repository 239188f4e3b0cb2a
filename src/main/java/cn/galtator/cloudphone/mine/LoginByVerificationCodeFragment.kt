/*
 * Runs the screen where a user signs in or registers with an emailed verification code. On view
 * creation it reads the user name and register flag from the arguments, subscribes to message-bus
 * actions and opens a captcha web page. When that page posts "webVerify", sendSms asks for a code,
 * and on success a self-reposting countdown locks the resend button. A completed code entry runs
 * doCodeLogin, which logs in, refreshes user info and permissions, posts "userLogin" and restarts
 * MainActivity. The isRegister flag is shared by all of these steps, and the SMS reply overwrites
 * it before login reads it.
 */
package cn.galtator.cloudphone.mine

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.ActivityUtils
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.MainActivity
import cn.galtator.cloudphone.helper.VmosHelper
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.service.ApiResult
import cn.galtator.cloudphone.service.ApiService
import cn.galtator.cloudphone.service.ServiceManager
import cn.galtator.cloudphone.service.buildRetrofit
import cn.galtator.cloudphone.service.convertApiResp
import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.AutoRenewalRequest
import cn.galtator.cloudphone.service.vo.LoginRequestBean
import cn.galtator.cloudphone.service.vo.SendSmsRequest
import cn.galtator.cloudphone.webview.DialogWebViewFragment
import cn.galtator.cloudphone.widget.SetLanguageDialog
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.armdevice_ad
import com.lxj.androidktx.core.armdevice_ap
import com.lxj.xpopup.armdevice_d
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.databinding.FragmentLoginByVerificationCodeBinding
import com.galtator.user.UserManager
import com.galtator.utils.LocaleUtils
import com.galtator.utils.function.OnSafeClickListener
import com.galtator.utils.visible
import com.galtator.widget.VerificationCodeInputView
import com.britenia.ability.foundation.message.eventbus.EventMessage
import com.britenia.ability.foundation.message.eventbus.MessageBus
import com.britenia.ability.foundation.message.eventbus.MessageListener
import com.britenia.ability.foundation.message.eventbus.MessageSubscription
import com.britenia.baseview.BaseCompatFragment
import com.britenia.baseview.FragmentContainerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 验证码登录页面
 * 用户输入邮箱后接收验证码登录
 */
class LoginByVerificationCodeFragment : BaseCompatFragment<FragmentLoginByVerificationCodeBinding>(),
    OnSafeClickListener, FragmentContainerActivity.BackPressHandler, MessageListener {

    /**
     * One tick is posted every TICK_INTERVAL_MS, so 60 ticks of 1000 ms keep the resend button
     * locked for about a minute.
     */
    companion object {
        const val COUNTDOWN_SECONDS = 60
        const val TICK_INTERVAL_MS = 1000L

        /**
         * Inside apply the keys resolve on the new fragment's own fields, so they match the ones
         * onViewCreated reads. The two-factor flag goes under a literal key that doCodeLogin reads
         * back.
         */
        fun newInstance(
            userName: String,
            isRegister: Boolean,
            loginTwoFactorRequired: Boolean = false,
        ) =
            LoginByVerificationCodeFragment().apply {
                arguments = Bundle().apply {
                    putString(userNameKey, userName)
                    putBoolean(isRegisterKey, isRegister)
                    putBoolean("login_two_factor_required", loginTwoFactorRequired)
                }
            }
    }

    private var loginMode: Int = 1
    /**
     * It is read from the arguments first and then replaced by the SMS reply. It picks the title,
     * the back target and the login endpoint.
     */
    private var isRegister = true
    /**
     * This is the number of seconds left on the resend lock. The runnable decrements it, and it is
     * reset to COUNTDOWN_SECONDS when the countdown finishes or the view is destroyed.
     */
    private var countdown: Int = COUNTDOWN_SECONDS
    /**
     * Keeping one runnable instance lets onDestroyView cancel a pending tick with removeCallbacks.
     */
    private val countdownTask = CountdownRunnable(this)
    private val userNameKey: String = "user_name"
    private val isRegisterKey: String = "is_register"
    var userName: String? = null

    /**
     * Each run decrements the count and reposts itself. Starting at 60, the first run shows 59 and
     * the sixtieth shows 0. The sixty-first run takes the else branch, resets the count to 60 and
     * re-enables the button.
     */
    private class CountdownRunnable(private val fragment: LoginByVerificationCodeFragment) : Runnable {
        override fun run() {
            // A tick queued before the view was removed still runs once; it stops here.
            if (fragment.view == null) return
            if (fragment.countdown > 0) {
                fragment.countdown--
                fragment.mBinding.tvResetSendCode.isEnabled = false
                fragment.mBinding.tvResetSendCode.text =
                    fragment.context?.getString(R.string.resend_code_countdown, fragment.countdown)
                fragment.mBinding.tvResetSendCode.postDelayed(this, TICK_INTERVAL_MS)
            } else {
                fragment.countdown = COUNTDOWN_SECONDS
                fragment.mBinding.tvResetSendCode.isEnabled = true
                fragment.mBinding.tvResetSendCode.text = fragment.context?.getString(R.string.resend_code)
            }
        }
    }

    private var eventSubscription: MessageSubscription? = null

    /**
     * It posts "userCancel" so other bus listeners learn that the flow was abandoned, then returns
     * false.
     */
    override fun onCloseRequested(): Boolean {
        MessageBus.getInstance().poster().post(EventMessage("userCancel"))
        return false
    }

    /**
     * The binding is inflated from the fragment's own layoutInflater without the container, so it
     * is not attached to a parent here.
     */
    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLoginByVerificationCodeBinding {
        return FragmentLoginByVerificationCodeBinding.inflate(
            layoutInflater
        )
    }

    override fun shouldHandleBackPressed(): Boolean {
        return true
    }

    /**
     * 打开验证码页面
     */
    private fun openCaptchaPage() {
        // This is called from a posted runnable that can run after the fragment has detached, so
        // it checks isAdded first.
        if (isAdded) {
            context?.let {
                DialogWebViewFragment.start(
                    context = it,
                    url = "https://web.example/captcha"
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // It listens for two actions. The subscription lives until onDestroy, not just until the
        // view goes away.
        eventSubscription = MessageBus.getInstance()
            .register(this)
            .addAction("userLogin")
            .addAction("webVerify")
            .subscribe()

        // The config refresh runs on the fragment's scope and nothing waits for its result.
        lifecycleScope.launch {
            VmosHelper.refreshCommonConfig()
        }

        // A missing argument becomes an empty string, so userName is never null and the block
        // below always runs, opening the captcha page even for an empty name.
        userName = arguments?.getString(userNameKey) ?: ""
        isRegister = arguments?.getBoolean(isRegisterKey) ?: true
        // 初始化 UI
        userName?.let {
            mBinding.tvEmail.text = it
            // 自动打开验证码页面
            mBinding.tvEmail.post {
                openCaptchaPage()
            }
        }
        // The register flag picks the title and decides whether the invite code field and ad get
        // visible().
        if (isRegister) {
            mBinding.inviteCode.armdevice_ap()
            mBinding.ivAd.armdevice_ap()
            mBinding.titleText.text = context?.getString(R.string.login_by_code_title)
        } else {
            mBinding.ivAd.visible()
            mBinding.inviteCode.visible()
            mBinding.titleText.text = context?.getString(R.string.register_by_code_title)
        }
        // On any channel other than "app", the invite code is filled with the channel key and
        // locked.
        val channelKey = MainApplication.getChannel()
        if (channelKey != "app") {
            mBinding.inviteCode.setText(channelKey)
            mBinding.inviteCode.isEnabled = false
        }
        // 返回按钮
        mBinding.backIcon.armdevice_ad {
            if (isRegister) {
                FragmentUtils.replace(
                    this@LoginByVerificationCodeFragment,
                    LoginByPasswordFragmentV2.newInstance(
                        userName ?: "",
                    )
                )
            } else {
                FragmentUtils.replace(this@LoginByVerificationCodeFragment, LoginMainFragment())
            }
        }

        // 验证码输入完成监听
        mBinding.codeInput.setOnCodeCompleteListener(object : VerificationCodeInputView.OnCodeCompleteListener {
            override fun onCodeComplete(code: String) {
                doCodeLogin(code)
            }
        })

        // 发送验证码 / 重新获取
        mBinding.tvResetSendCode.armdevice_ad {
            if (TextUtils.isEmpty(userName)) {
                ToastUtils.showShort(resources.getString(R.string.email_empty_tip))
                return@armdevice_ad
            }
            // 打开验证码页面
            context?.let {
                DialogWebViewFragment.start(
                    context = it,
                    url = "https://web.example/captcha"
                )
            }
        }
        mBinding.llLanguage.setOnClickListener {
            showLanguageDialog(it)
        }
        // This local copy of context is null-checked once. A detached fragment leaves the language
        // row invisible.
        val context = context
        if (context == null) {
            mBinding.llLanguage.visibility = View.INVISIBLE
        } else {
            mBinding.llLanguage.visibility = View.VISIBLE
            val locale = context.resources.configuration.locale
            mBinding.languageIcon.visibility = View.GONE
            mBinding.tvLanguage.text = LocaleUtils.languageName(locale)
        }
    }

    /**
     * The popup is 80% of the screen width, for example 1080 px gives 864 px.
     */
    private fun showLanguageDialog(anchor: View) {
        armdevice_d.armdevice_c(context)
            .armdeviceInfo_i((ScreenUtils.getScreenWidth() * 0.8f).toInt())
            .armdevice_ap(false)
            .armdevice_ai(false)
            .armdevice_s(SetLanguageDialog(requireActivity()))
            .armdevice_as()
    }

    /**
     * "userLogin" is ignored here, even though doCodeLogin posts it and this fragment is
     * subscribed to it.
     */
    override fun onMessage(eventMessage: EventMessage?) {
        when (eventMessage?.action()) {
            "userLogin" -> {
            }

            "webVerify" -> {
                // 处理认证成功事件
                val captchaVerifyParam = eventMessage?.getString("captchaVerifyParam")!!
                // The token from the captcha page is sent along with the SMS request.
                sendSms(captchaVerifyParam)
            }
        }
    }

    /**
     * A true flag returns to password login with the same user name. A false flag returns to the
     * main login screen.
     */
    override fun onFragmentBackPressed() {
        if (isRegister) {
            FragmentUtils.replace(
                this@LoginByVerificationCodeFragment,
                LoginByPasswordFragmentV2.newInstance(
                    userName ?: "",
                )
            )
        } else {
            FragmentUtils.replace(this@LoginByVerificationCodeFragment, LoginMainFragment())
        }
    }

    override fun onSafeClick(v: View) {
        // Only the view id iv_back is handled.
        when (v.id) {
            R.id.iv_back -> {
                onFragmentBackPressed()
            }
        }
    }

    /**
     * Shows the loading state and requests the code with smsType 2. It then either starts the
     * countdown or shows the error.
     */
    private fun sendSms(captchaVerifyParam: String) {
        // 发送验证码
        showCommonLoading()
        lifecycleScope.launch {
            // This is set through also only when the service call returns, so null means the call
            // did not produce a response.
            var data: BaseResponse? = null
            val result = convertApiResp {
                val request = SendSmsRequest()
                request.mobilePhone = userName
                request.captchaVerifyParam = captchaVerifyParam
                request.smsType = 2
                ServiceManager.service.sendSms(request).also { data = it }
            }
            val reply = data
            // With no reply, the result is cast to Failure to show its message.
            if (reply == null) {
                withContext(Dispatchers.Main) {
                    dismissLoading()
                    ToastUtils.showShort((result as ApiResult.Failure).message)
                }
                return@launch
            }

            // The server's flag replaces the local one before the isOk check, so a rejected reply
            // still changes it.
            isRegister = reply.isRegister
            if (reply.isOk()) {
                // 开始倒计时
                withContext(Dispatchers.Main) {
                    dismissLoading()
                    // The first tick lands one second after a successful send.
                    mBinding.tvResetSendCode.postDelayed(countdownTask, TICK_INTERVAL_MS)
                }
            } else {
                withContext(Dispatchers.Main) {
                    dismissLoading()
                    ToastUtils.showShort(reply.msg)
                }

            }
        }
    }

    override fun onDestroyView() {
        // Cancelling the pending tick and resetting the count makes a recreated view start with a
        // full, unlocked button.
        mBinding.tvResetSendCode.removeCallbacks(countdownTask)
        countdown = COUNTDOWN_SECONDS
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration in onViewCreated.
        eventSubscription?.unsubscribe()
    }

    private fun doCodeLogin(code: String?) {
        // Blank or null codes are ignored.
        if (code.isNullOrBlank()) {
            return
        }
        // It uses the view's lifecycle scope, so the login stops if the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // The first lambda toggles the loading UI. A null result means the login did not
            // succeed and the launch exits.
            val loginResponse = loginWithTwoFactor(
                { show ->
                    if (show) {
                        showCommonLoading()
                    } else {
                        dismissLoading()
                    }
                },
                arguments?.getBoolean("login_two_factor_required") == true,
            ) { scope ->
                scope.requestLogin { loginCode ->
                    val bean = LoginRequestBean()
                    bean.code = loginCode
                    bean.mobilePhone = userName
                    bean.loginType = 0
                    bean.verifyCode = code
                    // A true flag uses the default service. Otherwise the "app" channel builds its
                    // own Retrofit keyed by the invite code, falling back to "app", and other
                    // channels use the default service.
                    if (isRegister) {
                        ServiceManager.service.login(bean)
                    } else if (MainApplication.getChannel() == "app") {
                        val inviteCode = mBinding.inviteCode.text.toString().trim()
                        buildRetrofit(if (!TextUtils.isEmpty(inviteCode)) inviteCode else "app")
                            .create(ApiService::class.java)
                            .login(bean)
                    } else {
                        ServiceManager.service.login(bean)
                    }
                }
                // On failure it clears loading, reports "failed_email" with the error message and
                // shows it.
                scope.onFailure { error ->
                    dismissLoading()
                    Reporter.fireV2(REvent.login("failed_email", errMsg = error.message))
                    ToastUtils.showShort(error.message)
                }
            } ?: return@launch
            dismissLoading()
            UserManager.updateUserInfo(loginResponse.data)
            // Team info is fetched on the IO dispatcher. A failure only shows a toast and does not
            // stop the login flow.
            val response = withContext(Dispatchers.IO) {
                convertApiResp {
                    ServiceManager.service.getUserTeamInfo(AutoRenewalRequest())
                }
            }
            when (response) {
                is ApiResult.Success -> UserManager.updatePermission(response.data?.data)
                is ApiResult.Failure -> ToastUtils.showShort(response.message)
            }
            val userInfo = loginResponse.data
            // A userType of 1 marks a newly registered user. Anything else, including a null user,
            // counts as old_user.
            val registerTag = if (userInfo?.userType == 1L && userInfo != null) {
                "register_user"
            } else "old_user"
            Reporter.fireV2(REvent.login("success_email", registerTag))
            MessageBus.getInstance().poster().post(EventMessage("userLogin"))
            // All activities are finished and MainActivity is started with 0, but only while the
            // fragment still has a context. The host activity is finished either way.
            context?.let {
                ActivityUtils.finishToActivity(MainActivity::class.java, false)
                ActivityUtils.finishAllActivities()
                MainActivity.start(it, 0)
            }
            activity?.finish()
        }
    }
}
