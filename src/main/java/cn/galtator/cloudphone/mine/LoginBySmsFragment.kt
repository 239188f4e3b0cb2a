package cn.galtator.cloudphone.mine

import androidx.fragment.app.activityViewModels
import cn.galtator.cloudphone.databinding.FragmentLoginBySmsBinding
import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.ApiResult
import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.SendSmsRequest
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.armdeviceInfo_d
import com.lxj.androidktx.core.armdevice_ap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginBySmsFragment : BaseProgressFragment<FragmentLoginBySmsBinding>() {
    private val viewModel: AuthViewModel by activityViewModels()

    /**
     * The countdown starts whether or not the user is registered; only the invite views depend on
     * isRegistered.
     */
    private fun updateInviteViews() {
        dismissLoading()
        if (isRegistered) {
            binding.inviteCode.armdevice_ap()
            binding.tvInvite.armdevice_ap()
        } else {
            binding.inviteCode.armdeviceInfo_d()
            binding.tvInvite.armdeviceInfo_d()
        }
        binding.countDownView.start()
    }

    private suspend fun requestSms(captcha: String): BaseResponse {
        val smsRequest = SendSmsRequest().apply {
            mobilePhone = binding.phoneInput.editText.text.toString()
            captchaVerifyParam = captcha
            // The SMS type depends on the current login mode
            when (loginType) {
                // Login types 1 and 3 share SMS type 2, and type 2 maps to 6; any other loginType
                // leaves smsType as SendSmsRequest sets it.
                1, 3 -> {
                    smsType = 2
                }

                2 -> {
                    smsType = 6
                }
            }
        }
        return ApiClient.api.sendSms(smsRequest)
    }

    private fun showSendSmsMessage(response: BaseResponse) {
        dismissLoading()
        ToastUtils.showShort(response.msg)
    }

    private fun showSmsResultMessage(item: ApiResult.Error) {
        dismissLoading()
        ToastUtils.showShort(item.message)
    }

    private suspend fun handleSmsError(error: ApiResult.Error) {
        // The caller may run on a background dispatcher, so this switches to Main before
        // dismissing the loader and showing the toast.
        withContext(Dispatchers.Main) {
            showSmsResultMessage(error)
        }
    }

}
