/*
 * Second step of changing the account's bound mobile number: the screen takes a new number and its
 * SMS code and submits them with the old number and old code it received as intent extras. Two
 * text watchers keep the confirm button enabled only while both inputs look valid. The send-code
 * handler starts the countdown only after the server accepts the request. On a successful change
 * it opens the login screen and closes every activity in the stack.
 */
package cn.galtator.cloudphone.mine

import com.blankj.utilcode.util.ActivityUtils
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater

import androidx.lifecycle.lifecycleScope

import cn.galtator.cloudphone.service.ApiHelper
import cn.galtator.cloudphone.service.vo.ChangeBindingMobileReq
import cn.galtator.cloudphone.service.vo.SendSmsRequest

import com.blankj.utilcode.util.RegexUtils
import com.lxj.androidktx.core.clickWithTrigger
import com.galtator.databinding.ActivityChangePhoneConfirmBinding
import com.britenia.baseview.BaseCompatActivity

import kotlinx.coroutines.launch

/**
 * 更换手机号 - 第二步：输入新手机号并验证
 */
class ChangePhoneConfirmActivity : BaseCompatActivity<ActivityChangePhoneConfirmBinding>() {


    companion object {

        const val OLD_MOBILE_PHONE_KEY = "oldMobilePhone"

        const val OLD_VERIFY_CODE_KEY = "oldVerifyCode"

        /**
         * Launch through this method so both extras read on confirm are present; the confirm step
         * reads them back under the same two keys.
         */
        @JvmStatic
        fun start(context: Context, oldMobilePhone: String, oldVerifyCode: String) {
            val intent = Intent(context, ChangePhoneConfirmActivity::class.java)
                    .putExtra(OLD_MOBILE_PHONE_KEY, oldMobilePhone)
                    .putExtra(OLD_VERIFY_CODE_KEY, oldVerifyCode)
            context.startActivity(intent)
        }
    }

    /**
     * The passed inflater is ignored; the binding is inflated with one taken from this activity.
     */
    override fun createBinding(layoutInflate: LayoutInflater) =
        ActivityChangePhoneConfirmBinding.inflate(LayoutInflater.from(this))

    /**
     * Both text watchers call this after each edit, so the button state always tracks the current
     * text of both fields.
     */
    private fun updateConfirmEnabled() {
        val phoneValid = RegexUtils.isMobileSimple(binding.editorView.getInputText())
        val codeValid = binding.smsVerifyCodeView.editText.length() >= 4
        // A phone matching the simple mobile pattern with a three-character code keeps the button
        // disabled; a fourth character enables it.
        binding.secondText.isEnabled = phoneValid && codeValid
    }

    override fun setUp(savedInstanceState: Bundle?) {
        binding.toolbar.setBackClickListener { finish() }

        // 手机号输入监听
        binding.editorView.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateConfirmEnabled()
            }
        })

        // 验证码输入监听
        binding.smsVerifyCodeView.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateConfirmEnabled()
            }
        })

        // 新手机号获取验证码
        binding.smsVerifyCodeView.setOnSendSmsClickListener(lifecycleScope) {
            // The send control is disabled before the request; only an ok reply starts the
            // countdown.
            it.isEnabled = false
            val smsRsp = ApiHelper.request {
                val smsReq = SendSmsRequest()
                smsReq.mobilePhone = binding.editorView.editText.text.toString()
                smsReq.smsType = 4
                sendSms(smsReq)
            }
            if (smsRsp.isOk) {
                binding.smsVerifyCodeView.startCountdown()
            }
        }

        // 确定按钮
        binding.secondText.clickWithTrigger {
            lifecycleScope.launch {
                val safetyVerificationRsp = ApiHelper.request {
                    // Old values come from the intent extras, which are null when the activity was
                    // started without them.
                    val changeRequestData = ChangeBindingMobileReq(
                        intent.getStringExtra(OLD_MOBILE_PHONE_KEY),
                        intent.getStringExtra(OLD_VERIFY_CODE_KEY),
                        binding.editorView.getInputText().toString(),
                        binding.smsVerifyCodeView.getInputText().toString(),
                    )
                    changeBindingMobile(changeRequestData)
                }
                if(safetyVerificationRsp.isOk){
                    // Login is started first, then this activity and all others are finished, so a
                    // successful change leaves only the login screen.
                    LoginActivity.start(this@ChangePhoneConfirmActivity)
                    finish()
                    ActivityUtils.finishAllActivities()
                }
            }
        }
    }
}
