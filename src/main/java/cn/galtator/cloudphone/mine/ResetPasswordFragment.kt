/*
 * Lets a user set a new password by confirming it with an SMS code sent to the phone number stored
 * on the current user. One validator checks both flows: with the code optional before a code is
 * requested, and with the code required before submit. A successful send starts the code view's
 * countdown. A successful submit sends the new password encrypted, shows a dialog and navigates
 * back.
 */
package cn.galtator.cloudphone.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.ServiceManager
import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.ResetPwdRequest
import cn.galtator.cloudphone.service.vo.SendSmsRequest
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R
import com.galtator.databinding.FragmentResetPasswordBinding
import com.galtator.user.UserManager
import com.galtator.utils.NavUtils
import com.galtator.utils.text.StringUtils
import com.britenia.ability.base.SafeClickListener
import com.britenia.ability.utils.EncryptUtils
import com.britenia.baseview.BaseCompatFragment
import com.britenia.baseview.CommonDialog
import java.util.regex.Pattern
import kotlinx.coroutines.launch

/**
 * 重置密码页面
 */
class ResetPasswordFragment : BaseCompatFragment<FragmentResetPasswordBinding>() {

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.toolbar.setBackClickListener { NavUtils.navigateBack(this) }
        // The phone number is masked before display, and the same stored number is later sent in
        // both requests.
        mBinding.resetPasswordText.text =
            getString(R.string.r2, StringUtils.maskPhone(UserManager.getUserInfo()?.mobilePhone))
        mBinding.smsCodeView.setOnSendSmsClickListener(viewLifecycleOwner.lifecycleScope) {
            // Sending a code uses the same password checks as submitting (the code itself is not
            // typed yet), so no SMS is requested until the passwords pass.
            if(!checkFormValid(needCode = false)) return@setOnSendSmsClickListener
            // The elvis return treats a null result from vmosHttpRequest as the end of the click,
            // after onFailure has shown its toast.
            val response = vmosHttpRequest<BaseResponse> {
                request { ServiceManager.api.sendSms(
                    SendSmsRequest().apply {
                        mobilePhone = UserManager.getUserInfo()?.mobilePhone
                        smsType = 6
                    }
                )}
                onFailure { ToastUtils.showShort(it.toString()) }
            } ?: return@setOnSendSmsClickListener
            // Only code 200 starts the countdown; any other code leaves the send control as it
            // was, with no message.
            if (response.code == 200) {
                mBinding.smsCodeView.startCountdown()
            }
        }
        mBinding.confirmPasswordText.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(view: View) {
                if (!checkFormValid()) return
                // The loading indicator is dismissed on both the failure path and the success
                // path, so each exit that reaches either branch clears it.
                showCommonLoading()
                viewLifecycleOwner.lifecycleScope.launch {
                    vmosHttpRequest<BaseResponse> {
                        request {
                            ServiceManager.api.updateUserPassword(
                                ResetPwdRequest().apply {
                                    // Only the new password is encrypted; the phone number and
                                    // verification code are sent as plain strings.
                                    this.newPassword =
                                        EncryptUtils.encrypt(mBinding.newPasswordInput.inputContent.toByteArray())
                                    this.mobilePhone = UserManager.getUserInfo()?.mobilePhone
                                    this.verifyCode =
                                        mBinding.smsCodeView.editText.text.toString()
                                }
                            )
                        }
                        onFailure {
                            dismissLoading()
                            ToastUtils.showShort(it.message)
                        }
                    } ?: return@launch
                    dismissLoading()
                    CommonDialog(requireActivity()).setMessage(R.string.q2).show()
                    // The dialog is built on the activity rather than on this fragment, and is
                    // shown just before this fragment is popped.
                    NavUtils.navigateBack(this@ResetPasswordFragment)
                }
            }
        })
    }

    /**
     * The default of true makes the submit path require the SMS code.
     */
    private fun checkFormValid(needCode: Boolean = true): Boolean = mBinding.validateForm(needCode)

    /**
     * Checks run in this order and stop at the first failure with its own toast: either field
     * empty, fields unequal, pattern mismatch, then a missing code. For example, "abc12" typed
     * twice passes the first two checks but fails the six-character minimum.
     */
    private fun FragmentResetPasswordBinding.validateForm(needCode: Boolean): Boolean {
        val pwd = newPasswordInput.inputContent
        val confirmPwd = newPasswordText.inputContent
        val sms = smsCodeView.editText.text.toString()
        if (pwd.isEmpty() || confirmPwd.isEmpty()) {
            ToastUtils.showShort(getString(R.string.cm))
            return false
        }
        if(!com.blankj.utilcode.util.StringUtils.equals(pwd, confirmPwd)){
            ToastUtils.showShort(getString(R.string.fm))
            return false
        }
        if (pwd.isPasswordValid() && confirmPwd.isPasswordValid()) {
            if (needCode && sms.isEmpty()) {
                ToastUtils.showShort(getString(R.string.Jn))
                return false
            }
        } else {
            ToastUtils.showShort(getString(R.string.dm))
            return false
        }
        return true
    }

    /**
     * Accepts 6 to 16 ASCII letters or digits only, so "Pass_123" fails on the underscore and a
     * 17-character password fails on length.
     */
    private fun String.isPasswordValid(): Boolean {
        val pattern = Pattern.compile("^[0-9A-Za-z]{6,16}\$")
        return pattern.matcher(this).matches()
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentResetPasswordBinding {
        // Inflates without the container, so the layout is not attached to the parent here.
        return FragmentResetPasswordBinding.inflate(inflater)
    }
}
