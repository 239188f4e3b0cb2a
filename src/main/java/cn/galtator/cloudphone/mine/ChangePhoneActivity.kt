/*
 * Runs the first step of changing the bound phone number: the user must type the number already on
 * the account and enter an SMS code. Both text watchers call updateNextEnabled, so the Next button
 * is enabled only when the typed number equals the account number and the code has at least 4
 * characters. Sending a code first checks the typed number again and then requests an SMS for the
 * account number. It starts the countdown only if the response is OK. Next passes the typed number
 * and code to ChangePhoneConfirmActivity, and the account number is read from UserManager on each
 * check.
 */
package cn.galtator.cloudphone.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vo.SendSmsRequest
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.clickWithTrigger
import com.galtator.databinding.ActivityChangePhoneBinding
import com.galtator.user.UserManager
import com.britenia.baseview.BaseCompatActivity

class ChangePhoneActivity : BaseCompatActivity<ActivityChangePhoneBinding>() {
    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityChangePhoneBinding {
        return ActivityChangePhoneBinding.inflate(LayoutInflater.from(this))
    }

    override fun setUp(savedInstanceState: Bundle?) {
        binding.toolbar.setBackClickListener {
            finish()
        }
        // Replaces characters 3 to 6 with four asterisks, so 13812345678 shows as 138****5678. A
        // number shorter than 7 characters makes replaceRange throw, and a missing user leaves the
        // text null.
        binding.firstText.text =
            UserManager.instance.userInfoOrNull()?.mobilePhone?.replaceRange(3, 7, "****")
        binding.editorView.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateNextEnabled()
            }
        })
        binding.smsVerifyCodeView.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateNextEnabled()
            }
        })
        binding.smsVerifyCodeView.setOnSendSmsClickListener(lifecycleScope) {
            val inputText = binding.editorView.getInputText().toString()
            val userPhone = UserManager.instance.userInfo()?.mobilePhone
            // If the account has no number, userPhone is null and no typed text can match, so the
            // request is always refused.
            if (inputText != userPhone) {
                ToastUtils.showShort("请正确输入当前绑定的手机号码")
                return@setOnSendSmsClickListener
            }
            // The send button is disabled before the request, so it cannot be tapped again while
            // the request is running.
            it.isEnabled = false
            val response = request {
                val sendSmsRequest = SendSmsRequest()
                // Sends to the account number rather than the typed text; the check above has
                // already shown the two are equal.
                sendSmsRequest.mobilePhone = UserManager.instance.userInfo()?.mobilePhone
                sendSmsRequest.smsType = 4
                sendSms(sendSmsRequest)
            }
            // The countdown starts only on an OK response.
            if (response.isOk()) {
                binding.smsVerifyCodeView.startCountdown()
            }
        }
        // Does not check the inputs again; it depends on updateNextEnabled keeping this button
        // disabled until both fields are valid.
        binding.secondText.clickWithTrigger {
            ChangePhoneConfirmActivity.start(
                this,
                binding.editorView.getInputText().toString(),
                binding.smsVerifyCodeView.getInputText().toString()
            )
        }
    }

    fun updateNextEnabled() {
        val tvNext = binding.secondText
        // For example, a matching number with code "123" stays disabled, and with "1234" it
        // becomes enabled.
        tvNext.isEnabled = (binding.editorView.getInputText()
            .toString() == UserManager.instance.userInfo()?.mobilePhone
                && binding.smsVerifyCodeView.editText.length() >= 4)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ChangePhoneActivity::class.java))
        }
    }

}
