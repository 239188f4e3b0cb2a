/*
 * Runs the launch screen: it holds back start-up until the user has agreed to the privacy terms,
 * then sends the user either to login or to the main screen. setUp checks the stored consent
 * flags. If either flag is missing, it may show a permission-explanation dialog, which always
 * leads on to the privacy dialog. Agreeing in the privacy dialog stores consent, initialises the
 * SDKs and continues into gotoMain. gotoMain reports the launch, then either opens login after a
 * one-second delay or fetches the user's permissions before opening the main screen.
 */
package cn.galtator.cloudphone

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.helper.KVPool
import cn.galtator.cloudphone.helper.PermissionHelper
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.mine.LoginActivity
import cn.galtator.cloudphone.pay.BillingClientManager
import cn.galtator.cloudphone.service.requestApi
import cn.galtator.cloudphone.service.vo.AutoRenewalRequest
import cn.galtator.cloudphone.webview.WebViewFragment
import com.blankj.utilcode.util.ToastUtils
import com.google.android.gms.ads.MobileAds
import com.mob.MobSDK
import com.mob.pushsdk.MobPush
import com.tencent.bugly.crashreport.CrashReport
import com.galtator.R
import com.galtator.SdkInitializer
import com.galtator.databinding.ActivitySplashBinding
import com.galtator.user.UserManager
import com.galtator.utils.ClickSpanHelper
import com.britenia.ability.foundation.message.eventbus.EventMessage
import com.britenia.ability.foundation.message.eventbus.EventSubscriber
import com.britenia.ability.foundation.message.eventbus.EventSubscription
import com.britenia.ability.foundation.message.eventbus.MessageBus
import com.britenia.ability.utils.ActivityStarter
import com.britenia.ability.utils.ResUtil
import com.britenia.baseview.BaseCompatActivity
import com.britenia.baseview.MessageAlertDialog
import com.britenia.baseview.canceledOnTouchOutside
import com.britenia.baseview.message
import com.britenia.baseview.negativeButton
import com.britenia.baseview.negativeButtonText
import com.britenia.baseview.positiveButton
import com.britenia.baseview.positiveButtonText
import com.britenia.baseview.title
import com.britenia.baseview.titleRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pers.pslilysm.sdk_library.util.setImmersiveStyle

class SplashActivity : BaseCompatActivity<ActivitySplashBinding>(), EventSubscriber {
    private val logTag = SplashActivity::class.java.simpleName
    /**
     * Holds the login-result subscription created in gotoLogin; it stays null until then, which is
     * why onDestroy uses a safe call.
     */
    private var eventSubscription: EventSubscription? = null

    /**
     * Passed unchanged to the login screen, null included.
     */
    var loginParam: String? = null

    override fun createBinding(inflater: LayoutInflater): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MobileAds.armdevice_g(this)
        BillingClientManager.init(application)
        // Sets the acceleration-pack tip flag to true every time this screen is created, whether
        // or not consent was given.
        KVPool.setShowAccelerationPackTip(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        eventSubscription?.unsubscribe()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Reapplies the same immersive style as setUp each time window focus changes, for example
        // after a dialog closes.
        window.setImmersiveStyle(true, false, true, false)
    }

    override fun setUp(savedInstanceState: Bundle?) {
        window.setImmersiveStyle(true, false, true, false)
        // Consent stored on an earlier run is reported to the push SDK before the registration id
        // is read.
        if (KVPool.isAgreeNewPrivacyPolicy()) {
            MobSDK.submitPolicyGrantResult(true);
        }
        MobPush.getRegistrationId {regId:String? ->
            Log.d(logTag,"setUp: RegistrationId = $regId")
        }
        // 设置推送点击事件处理方式
        MobPush.setClickNotificationToLaunchMainActivity(true)
        // Both the older and the newer consent flag must be set; a user who accepted only the
        // older terms sees the dialogs again.
        if (KVPool.isAgreePrivacyPolicy() && KVPool.isAgreeNewPrivacyPolicy()) {
            gotoMain()
        } else {
            // The explanation dialog appears only when the permission is missing; when it is
            // already granted, isOpen is false and the privacy dialog opens directly.
            showPermissionDialog(!PermissionHelper.hasPermission(this))
        }
    }

    /**
     * 权限说明弹窗，isOpen 为 false 时直接显示个人信息说明
     */
    fun showPermissionDialog(isOpen: Boolean = false) {
        // Both buttons lead to the privacy dialog, so denying the permission does not stop
        // start-up; turning off cancel and outside-touch leaves a button as the only way out.
        if (isOpen) {
            MessageAlertDialog(this)
                .message {
                    it.text = getString(R.string.permission_request_content)
                }.positiveButtonText(getString(R.string.permission_allow)) { d, _ ->
                    PermissionHelper.requestPermission(this)
                    this.showPrivacyDialog()
                    d.dismiss()
                }.negativeButtonText(getString(R.string.permission_deny)) { d, _ ->
                    //不使用权限
                    this.showPrivacyDialog()
                    d.dismiss()
                }.title(getString(R.string.permission_request_title)).cancelable(false)
                .canceledOnTouchOutside(false).showDialog()
        } else {
            showPrivacyDialog()
        }
    }

    /**
     * 个人信息说明
     */
    fun showPrivacyDialog() {
        MessageAlertDialog(this)
            .message {
                bindAgreementText(this, it)
            }.positiveButton(R.string.agree) { d, _ ->
                KVPool.setAgreePrivacyPolicy(true)
                KVPool.setAgreeNewPrivacyPolicy(true)
                SdkInitializer.init(this.application)
                MobSDK.submitPolicyGrantResult(true);
                MobPush.getRegistrationId {regId:String? ->
                    Log.d(logTag,"setUp: RegistrationId = $regId")
                }
                gotoMain()
                d.dismiss()
            }.negativeButton(R.string.disagree) { d, _ ->
                //不同意则退出
                d.dismiss()
                finish()
            }.titleRes(R.string.privacy_dialog_title).cancelable(false)
            .canceledOnTouchOutside(false).showDialog()
    }

    /**
     * 上报启动事件；未登录则跳转登录页，已登录则获取权限后跳转到主页
     */
    fun gotoMain() {
        var initialStart = ""
        // The first-run flag is cleared right after it is read, so only the first call reports
        // "isFirst"; every later call reports an empty string.
        if (KVPool.isFirst()) {
            initialStart = "isFirst"
        }
        KVPool.setFirst(false)
        Reporter.fireV2(REvent.active(initialStart))
        var userinfo = UserManager.getUserInfo()
        // When no user info is stored, the login screen opens after a one-second delay posted to
        // the main looper.
        if (userinfo == null) {
            Handler(Looper.getMainLooper()).postDelayed({
                gotoLogin()
            }, 1000)
        } else {
            CrashReport.setUserId(userinfo.userId)
            // If the activity is no longer alive, neither the request nor any navigation happens.
            if (isActivityAlive()) {
                lifecycleScope.launch(Dispatchers.Main) {
                    // The permission request runs on the IO dispatcher, and its result is handled
                    // back on Main.
                    val response = withContext(Dispatchers.IO) {
                        requestApi {
                            getUserPermission(AutoRenewalRequest())
                        }
                    }
                    // A failed response only shows its message as a toast; the move to the main
                    // screen still follows one second later either way.
                    if (response.isOk()) {
                        UserManager.setUserPermission(response.data)
                    } else {
                        ToastUtils.showShort(response.msg)
                    }
                    Handler(Looper.getMainLooper()).postDelayed({
                        ActivityStarter.start(this@SplashActivity, Intent(this@SplashActivity, MainActivity::class.java))
                        finish()
                    }, 1000)
                }
            }
        }
    }

    /**
     * 跳转登录页
     */
    private fun gotoLogin() {
        // The subscription to "userLogin" and "userCancel" is registered after the login screen is
        // started and just before this activity finishes.
        LoginActivity.start(this, loginParam)
        // 订阅登录结果
        eventSubscription = MessageBus.builder().register(this)
            .addTag("userLogin")
            .addTag("userCancel")
            .subscribe()
        finish()
    }

    override fun onEvent(event: EventMessage?) {
        // A null event or any other tag is ignored; both known tags close this screen.
        when (event?.getTag()) {
            "userLogin" -> {
                finish()
            }
            "userCancel" -> {
                finish()
            }
        }
    }

    override fun finish() {
        super.finish()
        // Passing 0 for both animations removes the transition on every finish path, including
        // those from dialogs and delayed handlers.
        overridePendingTransition(0, 0)
    }

    companion object{
        /**
         * Opens the terms page in a web view titled with the link text; openPrivacyPolicy does the
         * same for the privacy page.
         */
        fun openUserAgreement(activity: SplashActivity, userAgreementText: String) {
            WebViewFragment.start(
                activity,
                userAgreementText,
                "https://www.app-site.example/tos/user.html "
            )
        }

        fun openPrivacyPolicy(activity: SplashActivity, privacyPolicyText: String) {
            WebViewFragment.start(
                activity,
                privacyPolicyText,
                "https://www.app-site.example/tos/privacy-policy.html"
            )
        }
        //隐私政策说明
        fun bindAgreementText(activity: SplashActivity, textView: TextView) {
            val userAgreement: String = activity.getString(R.string.user_agreement)
            val privacyPolicy: String = activity.getString(R.string.privacy_policy)
            // Both link texts are inserted into the formatted content, and each must appear in the
            // result, because indexOf returns -1 for text it cannot find.
            val protocolStr = activity.getString(R.string.privacy_agreement_content, userAgreement, privacyPolicy)

            // indexOf finds the first occurrence. For example, with content "Read A and B" and
            // userAgreement "A", indexA is 5 and the span covers positions 5 to 6.
            val indexA: Int = protocolStr.indexOf(userAgreement)
            val indexB: Int = protocolStr.indexOf(privacyPolicy)

            val spannableStr: Spannable = SpannableString.valueOf(protocolStr)
            spannableStr.setSpan(ClickSpanHelper.create(ResUtil.getColor(R.color.link_text), false) {
                openUserAgreement(activity, userAgreement)
            }, indexA, indexA + userAgreement.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            spannableStr.setSpan(ClickSpanHelper.create(ResUtil.getColor(R.color.link_text), false) {
                openPrivacyPolicy(activity, privacyPolicy)
            }, indexB, indexB + privacyPolicy.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            // Without LinkMovementMethod, the clickable spans would not respond to taps.
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.setHintTextColor(ResUtil.getColor(R.color.hint_text))
            textView.text = spannableStr
        }
    }
}
