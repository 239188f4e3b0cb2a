/*
 * Shows the current user's masked phone number in a bottom popup, lets them request an SMS code,
 * and hands the entered code to the caller as an Int. Once the input holds four or more
 * characters, the confirm button is enabled. The send handler disables its view while the request
 * runs and re-enables it on error. Confirming passes this popup and the parsed code to
 * onConfirmClick, then dismisses.
 */
package cn.galtator.cloudphone.mine.granttransfer.transfer

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.SendSmsRequest
import cn.galtator.cloudphone.widget.BaseBottomPopupView
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.throttleClick
import com.galtator.R
import com.galtator.databinding.PopupPhoneSmsVerifyBinding
import com.galtator.user.UserInfoManager
import com.galtator.utils.text.maskPhone

@SuppressLint("ViewConstructor")
class PhoneSmsVerifyPopup(context: Context, val onConfirmClick: (PhoneSmsVerifyPopup,Int) -> Unit) :
    BaseBottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_phone_sms_verify
    }

    /**
     * Assigned in onCreate from popupImplView; the listeners below depend on it, so reading it
     * before onCreate throws.
     */
    lateinit var binding: PopupPhoneSmsVerifyBinding


    override fun onCreate() {
        super.onCreate()
        binding = PopupPhoneSmsVerifyBinding.bind(popupImplView)
        binding.phoneView.text = UserInfoManager.getUserInfo()?.mobilePhone.maskPhone()
        // 监听验证码输入
        binding.codeInput.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Although named sendCodeButton, this is the button whose click confirms; for
                // example, "123" leaves it disabled and "1234" enables it.
                binding.sendCodeButton.isEnabled = (s != null && s.length >= 4)
            }
        })
        // 监听sms
        binding.codeInput.setOnSendSmsClickListener(lifecycleScope) { view ->
            view.isEnabled = false
            // Sends the logged-in user's phone number; on failure the send view is usable again
            // and the error message is toasted.
            vmosHttpRequest<BaseResponse> {
                request {
                    val reqVO = SendSmsRequest()
                    reqVO.mobilePhone = UserInfoManager.getUserInfo()?.mobilePhone
                    reqVO.smsType = 7
                    ApiClient.service().sendSms(reqVO)
                }
                onError {
                    view.isEnabled = true
                    ToastUtils.showShort(it.message)
                }
            } ?: return@setOnSendSmsClickListener
            // The countdown starts only when the request returns non-null; on null the handler
            // returns early without starting it.
            binding.codeInput.startCountdown()
        }
        // 监听确认按钮
        binding.sendCodeButton.throttleClick {
            // The trimmed text is parsed with toInt, so an input of "01234" reaches the callback
            // as 1234.
            onConfirmClick.invoke(this,binding.codeInput.getInputText().trim().toString().toInt())
            // Runs after the callback, so the caller receives the popup while it is still showing.
            dismiss()
        }
    }

}
