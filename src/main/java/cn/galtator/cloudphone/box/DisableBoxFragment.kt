/*
 * Unbinds a list of boxes once the user confirms with an SMS code. The box codes come from the
 * fragment arguments under KEY_BOX_CODE, and the masked phone number of the current user is shown.
 * Tapping send requests an SMS code and then starts the countdown. Typing a code enables the
 * submit button, which sends the box codes and that code. On success BoxUtils.onUnbound runs on
 * the IO dispatcher; on error the loading indicator is dismissed and the error message is shown as
 * a toast.
 */
package cn.galtator.cloudphone.box

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.DeviceVerifyRequest
import cn.galtator.cloudphone.service.vo.RegisterRequest
import cn.galtator.cloudphone.service.vo.SendSmsRequest
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R
import com.galtator.databinding.FragmentDisableBoxBinding
import com.galtator.user.UserManager
import com.galtator.utils.BoxUtils
import com.galtator.utils.function.SafeClickListener
import com.galtator.utils.text.TextUtils
import com.britenia.baseview.BaseCompatFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DisableBoxFragment : BaseCompatFragment<FragmentDisableBoxBinding>() {

    companion object {
        const val KEY_BOX_CODE = "BoxCode"

        const val TAG = "DisableBoxFragment"
    }

    /**
     * Stays null when the fragment has no arguments or no list under KEY_BOX_CODE; unbindBoxes
     * then sends an empty list.
     */
    var boxCodes: List<String>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.vTitlebar.setBackClickListener { requireActivity().finish() }
        mBinding.vPhoneText.text = TextUtils.maskPhone(UserManager.getUserInfo()?.mobilePhone)
        mBinding.vSmsCode.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The submit button stays disabled while the code field is empty, so unbindBoxes
                // never runs with an empty verify code.
                mBinding.vSubmitButton.isEnabled = s.toString().isNotEmpty()
            }
        })
        // Set here, before any click listener is attached, so a submit always sees the final
        // value.
        boxCodes = arguments?.getStringArrayList(KEY_BOX_CODE)

        mBinding.vInfoText?.text = HtmlCompat.fromHtml(
            getString(R.string.ha),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )

        mBinding.vSmsCode.setOnSendSmsClickListener(viewLifecycleOwner.lifecycleScope) {
            showCommonLoading()
            // A null result leaves the listener early, so the countdown starts only after a
            // non-null response. The error path has already dismissed the loading indicator.
            vmosHttpRequest<BaseResponse> {
                request {
                    SendSmsRequest().apply {
                        mobilePhone = UserManager.getUserInfo()?.mobilePhone
                        smsType = 20
                    }.let { ApiClient.api.sendSms(it) }
                }
                onError {
                    dismissLoading()
                    ToastUtils.showShort(it.message)
                }
            } ?: return@setOnSendSmsClickListener
            dismissLoading()
            mBinding.vSmsCode.startCountdown()
        }

        mBinding.vSubmitButton.setOnClickListener(object : SafeClickListener {
            override fun onSafeClick(v: View) {
                unbindBoxes(mBinding.vSmsCode.editText.text.toString())
            }
        })
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentDisableBoxBinding.inflate(inflater)

    private fun unbindBoxes(verifyCode: String) {
        // Launched on the fragment's lifecycleScope rather than the view lifecycle, and on Main so
        // the error toast and dismissLoading run on the UI thread.
        lifecycleScope.launch(Dispatchers.Main) {
            vmosHttpRequest<BaseResponseV2<Unit>> {
                request {
                    RegisterRequest().apply {
                        mobilePhone = UserManager.getUserInfo()?.mobilePhone
                        this.verifyCode = verifyCode
                    }.let {
                        // A null boxCodes becomes an empty list, so the request always carries a
                        // non-null list along with the typed verify code.
                        DeviceVerifyRequest(boxCodes ?: ArrayList(), verifyCode).let { request ->
                            ApiClient.api.unbindBoxes(request)
                        }
                    }
                }
                onError {
                    dismissLoading()
                    ToastUtils.showShort(it.message)
                }
            } ?: return@launch
            // Reached only when the request returned non-null; onUnbound then runs off the main
            // thread with this fragment passed in.
            withContext(Dispatchers.IO) {
                BoxUtils.onUnbound(this@DisableBoxFragment)
            }
        }
    }
}
