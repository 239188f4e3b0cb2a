/*
 * Lets the signed-in user disable their account. The user first requests an SMS code for their
 * stored phone number and enters it. Then they approve a countdown dialog and the
 * VerifyHelper.awaitConfirm step. Only after both does the code go to the logoutUser API. The
 * confirm button tracks whether the code field has text. A successful disable request hands
 * control to UserManager.logoutCallback, and failures show a toast with the error message.
 */
package cn.galtator.cloudphone.mine

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import cn.galtator.cloudphone.helper.VerifyHelper
import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.RegisterRequest
import cn.galtator.cloudphone.service.vo.SendSmsRequest
import com.galtator.R
import com.galtator.databinding.FragmentDisableAccountBinding
import com.galtator.user.UserManager
import com.galtator.utils.function.SafeClickListener
import com.galtator.utils.text.TextConvert
import com.britenia.baseview.BaseCompatFragment
import com.britenia.baseview.CountdownMessageAlertDialog
import com.britenia.baseview.setContentText
import com.britenia.baseview.setPositiveButton
import com.britenia.baseview.setTitleText
import kotlinx.coroutines.launch

class DisableAccountFragment : BaseCompatFragment<FragmentDisableAccountBinding>() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.setBackClickListener {
            requireActivity().finish()
        }

        // 手机号
        mBinding.subtitleText.text = TextConvert.maskMobile(UserManager.getUserInfo()?.mobilePhone)

        // Confirm is enabled for any non-empty text, including spaces. No length or format check
        // is made on the code here.
        mBinding.smsCodeView.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                mBinding.confirmButton.isEnabled = s.toString().isNotEmpty()
            }
        })
        // The send action runs in the view lifecycle scope, so the request is tied to this
        // fragment's view.
        mBinding.smsCodeView.setOnSendSmsClickListener(viewLifecycleOwner.lifecycleScope) {
            showCommonLoading()
            // The countdown only starts when vmosHttpRequest yields a non-null result. On error,
            // onError clears the loading indicator instead, and the user can tap send again.
            vmosHttpRequest<BaseResponse> {
                request {
                    ApiClient.api.sendSms(SendSmsRequest().apply {
                        mobilePhone = UserManager.getUserInfo()?.mobilePhone
                        smsType = 3
                    })
                }
                onError {
                    dismissLoading()
                    ToastUtils.showShort(it.message)
                }
            }?.let {
                dismissLoading()
                mBinding.smsCodeView.startCountdown()
            }
        }

        mBinding.confirmButton.setOnClickListener(object : SafeClickListener {
            override fun onSafeClick(v: View) {
                // This dialog is a second gate after the button's own enabled state. Nothing is
                // sent until its positive button is pressed.
                CountdownMessageAlertDialog(requireContext())
                    .withCountdown(5)
                    .setTitleText(getString(R.string.disable_account_title))
                    .setContentText(getString(R.string.disable_account_message))
                    .setPositiveButton(getString(R.string.confirm)) { alert, _ ->
                        viewLifecycleOwner.lifecycleScope.launch {
                            // awaitConfirm suspends, so doLogout runs only after it returns.
                            // doLogout starts its own coroutine, so the alert is dismissed right
                            // away rather than after the server replies.
                            VerifyHelper.awaitConfirm()
                            // The code is read when the user confirms, not when the dialog was
                            // opened.
                            doLogout(mBinding.smsCodeView.editText.text.toString())
                            alert.dismiss()
                        }
                    }.show()
            }
        })
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentDisableAccountBinding = FragmentDisableAccountBinding.inflate(inflater)

    /**
     * Sends the stored phone number with the entered code. A null API response is replaced by an
     * empty BaseResponse, so the let branch still runs for it.
     */
    private fun doLogout(verifyCode: String) {
        viewLifecycleOwner.lifecycleScope.launch {
            vmosHttpRequest<BaseResponse> {
                request {
                    ApiClient.api.logoutUser(RegisterRequest().apply {
                        mobilePhone = UserManager.getUserInfo()?.mobilePhone
                        this.verifyCode = verifyCode
                    }) ?: BaseResponse()
                }
                onError {
                    dismissLoading()
                    ToastUtils.showShort(it.message)
                }
            }?.let {
                // If no logoutCallback is set, this does nothing and the user stays on this
                // screen.
                UserManager.logoutCallback?.logout()
            }
        }
    }
}
