package cn.galtator.cloudphone.mine

import cn.galtator.cloudphone.service.ServiceManager
import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.ResetPwdRequest
import com.britenia.ability.utils.ByteEncoder

class ResetPasswordRequester(private val fragment: LoginBySmsFragment) {
    suspend operator fun invoke(): BaseResponse {
        val resetPwdRequest = ResetPwdRequest()
        // Only the new password is encoded, from its UTF-8 bytes; the phone is sent trimmed, as
        // the code was sent to it, and the code as typed.
        resetPwdRequest.newPassword = ByteEncoder.encode(fragment.binding.passwordInput.inputContent.toByteArray(Charsets.UTF_8))
        resetPwdRequest.mobilePhone = fragment.binding.agreementEditor.editText.text.toString().trim()
        resetPwdRequest.verifyCode = fragment.binding.verifyCodeView.editText.text.toString()
        return ServiceManager.service.updateUserPassword(resetPwdRequest)
    }
}
