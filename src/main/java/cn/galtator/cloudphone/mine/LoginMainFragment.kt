package cn.galtator.cloudphone.mine

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.service.ApiResult
import cn.galtator.cloudphone.service.ServiceManager
import cn.galtator.cloudphone.service.convertApiResp
import cn.galtator.cloudphone.webview.WebViewFragment
import cn.galtator.cloudphone.widget.KfDialog
import cn.galtator.cloudphone.widget.SetLanguageDialog
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R
import com.galtator.databinding.FragmentLoginMainBinding
import com.galtator.utils.clickableSpan
import com.lxj.xpopup.XPopup
import com.britenia.baseview.BaseCompatFragment
import kotlinx.coroutines.launch

/**
 * First page of LoginActivity: it offers the ways to sign in. An e-mail is checked with the
 * server first; a known account goes on to the password page (asking the two-factor code when the
 * account needs one), a new one to the verification-code page that registers it. The other rows
 * open Google sign-in, the e-mail/password page, SMS code login and SMS registration.
 */
class LoginMainFragment : BaseCompatFragment<FragmentLoginMainBinding>() {
    private val viewModel: LoginViewModel by activityViewModels()

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLoginMainBinding = FragmentLoginMainBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.editText.setText(viewModel.account.value)
        mBinding.button.setOnClickListener { onContinueClick() }
        mBinding.firstLayout.setOnClickListener { openIfAgreed { LoginByGoogleFragment() } }
        mBinding.secondLayout.setOnClickListener { openIfAgreed { LoginByPasswordFragment() } }
        // 3: login by verification code, 1: register (see LoginBySmsFragment)
        mBinding.thirdLayout.setOnClickListener { openIfAgreed { LoginBySmsFragment().newInstance(3) } }
        mBinding.fourthLayout.setOnClickListener { openIfAgreed { LoginBySmsFragment().newInstance(1) } }
        mBinding.fifthLayout.setOnClickListener { showPopup(SetLanguageDialog(requireActivity())) }
        mBinding.sixthLayout.setOnClickListener { showPopup(KfDialog(requireActivity())) }
        bindAgreement()
    }

    /** The agreement box names the user agreement and the privacy policy, each opening its page. */
    private fun bindAgreement() {
        val userAgreement = getString(R.string.user_agreement)
        val privacyPolicy = getString(R.string.privacy_policy)
        val text = SpannableString(getString(R.string.login_agreement_format, userAgreement, privacyPolicy))
        val links = listOf(
            userAgreement to "https://www.app-host.example/tos/user.html",
            privacyPolicy to "https://www.app-host.example/tos/privacy-policy.html"
        )
        for ((title, url) in links) {
            val start = text.indexOf(title)
            text.setSpan(
                clickableSpan(ColorUtils.getColor(R.color.color_link), false) {
                    WebViewFragment.start(requireContext(), title, url)
                },
                start, start + title.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        mBinding.checkBox.movementMethod = LinkMovementMethod.getInstance()
        mBinding.checkBox.text = text
    }

    private fun openIfAgreed(page: () -> BaseCompatFragment<*>) {
        if (!mBinding.checkBox.isChecked) {
            ToastUtils.showShort(R.string.please_agree_to_terms)
            return
        }
        viewModel.account.value = mBinding.editText.text.toString().trim()
        FragmentUtils.replace(this, page())
    }

    private fun onContinueClick() {
        val email = mBinding.editText.text.toString().trim()
        if (email.isEmpty()) {
            ToastUtils.showShort(R.string.email_empty_tip)
            return
        }
        if (!mBinding.checkBox.isChecked) {
            ToastUtils.showShort(R.string.please_agree_to_terms)
            return
        }
        viewModel.account.value = email
        Reporter.fireV2(REvent.login("submit_email"))
        viewLifecycleOwner.lifecycleScope.launch {
            showCommonLoading()
            val result = convertApiResp { ServiceManager.service.checkEmail(email) }
            dismissLoading()
            when (result) {
                is ApiResult.Success -> {
                    val registered = result.data?.data == true
                    FragmentUtils.replace(
                        this@LoginMainFragment,
                        if (registered) {
                            LoginByPasswordFragmentV2.newInstance(email, result.data?.twoFactorRequired == true)
                        } else {
                            LoginByVerificationCodeFragment.newInstance(email, false)
                        }
                    )
                }

                is ApiResult.Failure -> ToastUtils.showShort(result.message)
            }
        }
    }

    private fun showPopup(popup: com.lxj.xpopup.core.BasePopupView) {
        XPopup.Builder(requireContext())
            .armdeviceInfo_i((ScreenUtils.getScreenWidth() * 0.8f).toInt())
            .armdevice_ap(false)
            .armdevice_ai(false)
            .armdevice_s(popup)
            .armdevice_as()
    }
}
