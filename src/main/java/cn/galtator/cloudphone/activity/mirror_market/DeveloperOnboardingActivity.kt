/*
 * Shows a form where a developer applies, or edits an earlier application, and sends it to the
 * backend. initView wires the views and starts two requests that can finish in either order: one
 * fetches any saved application to prefill the form and choose between add and update, the other
 * loads the countries for the picker. Five checkboxes behave as one single-choice group whose
 * handlers keep productDirection in step. validateAndSubmit checks the fields in a fixed order and
 * passes the trimmed values to submitForm, which picks the endpoint from isRegistered.
 */
package cn.galtator.cloudphone.activity.mirror_market

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.service.httpCall
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.AddDeveloperRequest
import cn.galtator.cloudphone.service.vo.DeveloperInfo
import cn.galtator.cloudphone.service.vo.ProxyCountryResponse
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R
import com.galtator.databinding.ActivityDeveloperOnboardingBinding
import com.galtator.utils.hide
import com.galtator.utils.show
import com.britenia.baseview.FullScreenCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeveloperOnboardingActivity : FullScreenCompatActivity<ActivityDeveloperOnboardingBinding>() {

    companion object {
        /**
         * Starts the screen with a bare intent and no extras, so all of its data comes from its
         * own requests.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, DeveloperOnboardingActivity::class.java))
        }
    }

    /**
     * Direction code sent with the form: 0 to 3 for dir0 to dir3, and 4 for dirOther. It starts at
     * 0, so a form with no box checked still submits direction 0.
     */
    private var productDirection: Int = 0
    /**
     * Cached picker popup. Null means the next tap on countryPicker builds a new popup from
     * countries.
     */
    private var countryListPop: CountryListPop? = null
    /**
     * Set to true once getDeveloperInfo finds saved data, and submitForm then calls the update
     * endpoint instead of the add endpoint. It stays false while that request is pending or if it
     * fails.
     */
    private var isRegistered: Boolean = false
    /**
     * Empty means no country has been chosen, and validateAndSubmit rejects that. It is filled by
     * the picker or by the prefill.
     */
    private var countryCode: String = ""
    /**
     * Because this is a set, a country equal to one already held is not added twice when
     * loadCountryConfigs appends.
     */
    private val countries = mutableSetOf<ProxyCountryResponse>()

    override fun inflateBinding(inflater: LayoutInflater): ActivityDeveloperOnboardingBinding {
        return ActivityDeveloperOnboardingBinding.inflate(inflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setFullScreenContent(binding.root)
        binding.toolbar.title.setText(resources.getString(R.string.developer_onboarding_title))

        binding.toolbar.backButton.setOnClickListener { finish() }
        binding.closeButton.setOnClickListener { finish() }
        getDeveloperInfo()
        loadCountryConfigs()

        binding.countryPicker.setOnClickListener {
            if (countryListPop == null) {
                // The popup is built from the countries held at the tap, and is reused on later
                // taps until the country list arrives.
                countryListPop = CountryListPop(this, countries.toList())
                countryListPop?.setItemClickListener(object : CountryListPop.ItemClickListener {
                    override fun onItemClick(position: Int, item: ProxyCountryResponse) {
                        binding.countryCodeText.text = item.countryName
                        countryCode = item.countryCode.toString()
                    }
                })
            }
            countryListPop?.showPopupWindow(binding.countryPicker)
        }

        // When its box turns on, each of the five handlers below unchecks the other four.
        // Unchecking a box by hand leaves productDirection at its last value. Example: tapping
        // dir2 while dir0 is on unchecks dir0, hides otherInput, and sets productDirection to 2.
        binding.dir0.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.dir1.isChecked = false
                binding.dir2.isChecked = false
                binding.dir3.isChecked = false
                binding.dirOther.isChecked = false
                // The hidden field keeps its text, but validateAndSubmit only sends that text when
                // productDirection is 4.
                if (binding.otherInput.isVisible) binding.otherInput.hide()
                productDirection = 0
            }
        }

        binding.dir1.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.dir0.isChecked = false
                binding.dir2.isChecked = false
                binding.dir3.isChecked = false
                binding.dirOther.isChecked = false
                if (binding.otherInput.isVisible) binding.otherInput.hide()
                productDirection = 1
            }
        }
        binding.dir2.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.dir0.isChecked = false
                binding.dir1.isChecked = false
                binding.dir3.isChecked = false
                binding.dirOther.isChecked = false
                if (binding.otherInput.isVisible) binding.otherInput.hide()
                productDirection = 2
            }
        }

        binding.dir3.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.dir0.isChecked = false
                binding.dir1.isChecked = false
                binding.dir2.isChecked = false
                binding.dirOther.isChecked = false
                if (binding.otherInput.isVisible) binding.otherInput.hide()
                productDirection = 3
            }
        }

        binding.dirOther.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.dir0.isChecked = false
                binding.dir1.isChecked = false
                binding.dir2.isChecked = false
                binding.dir3.isChecked = false
                // The free-text field appears only for this option, and validateAndSubmit then
                // requires it to be non-empty.
                binding.otherInput.show()
                productDirection = 4
            }
        }

        binding.emailButton.setOnClickListener {
            ClipboardUtils.copyText("start@company.example")
            ToastUtils.showShort(R.string.email_copied)
        }

        binding.helpButton.setOnClickListener {
            QrCodeDialog(this).show()
        }

        binding.telegramButton.setOnClickListener {
            openUrl("https://t.me/example_channel")
        }

        // This listener replaces the one set on closeButton earlier in initView. Both of them
        // finish the screen.
        binding.closeButton.setOnClickListener {
            finish()
        }

        binding.submitButton.setOnClickListener {
            validateAndSubmit()
        }
    }

    /**
     * If no app handles ACTION_VIEW for the link, startActivity throws and the error is only
     * printed, so the tap shows nothing.
     */
    private fun Context.openUrl(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stops at the first failure and shows a single toast. The checks run in this order: country,
     * name, other-direction text when productDirection is 4, cooperation, self-introduction,
     * contact, email presence and then format, GitHub username, and finally the agreement box.
     * Fields are trimmed first, so input made only of spaces counts as empty.
     */
    fun validateAndSubmit() {
        // 检查国家代码
        if (countryCode.isEmpty()) {
            // The return inside also exits validateAndSubmit right after the toast.
            ToastUtils.showShort(resources.getString(R.string.select_country_hint)).also { return }
        }

        // 检查用户名称
        val userName = binding.userName.text.toString().trim()
        if (userName.isEmpty()) {
            ToastUtils.showShort(resources.getString(R.string.enter_user_name)).also { return }
        }

        // 检查开发方向（如果选择了"其他"）
        var otherDirection = ""
        if (productDirection == 4) {
            otherDirection = binding.otherInput.text.toString().trim()
            if (otherDirection.isEmpty()) {
                ToastUtils.showShort(resources.getString(R.string.enter_other_direction))
                return
            }
        }

        // 检查合作意向
        val cooperation = binding.cooperation.text.toString().trim()
        if (cooperation.isEmpty()) {
            ToastUtils.showShort(resources.getString(R.string.enter_cooperation))
            return
        }

        // 检查自我介绍
        val selfIntro = binding.selfIntro.text.toString().trim()
        if (selfIntro.isEmpty()) {
            ToastUtils.showShort(resources.getString(R.string.enter_self_introduction))
            return
        }

        // 检查联系方式
        val socialContact = binding.socialContact.text.toString().trim()
        if (socialContact.isEmpty()) {
            ToastUtils.showShort(resources.getString(R.string.enter_social_contact))
            return
        }

        // 检查邮箱
        val email = binding.email.text.toString().trim()
        if (email.isEmpty()) {
            ToastUtils.showShort(resources.getString(R.string.enter_email))
            return
        }

        // Matches the platform EMAIL_ADDRESS pattern against the whole trimmed string, so an
        // address with extra words around it fails.
        if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            ToastUtils.showShort(resources.getString(R.string.invalid_email))
            return
        }

        // 检查GitHub用户名
        val githubUsername = binding.githubUsername.text.toString().trim()
        if (githubUsername.isEmpty()) {
            ToastUtils.showShort(resources.getString(R.string.enter_github_username))
            return
        }

        // 检查是否同意协议
        if (!binding.agreeCheckbox.isChecked) {
            ToastUtils.showShort(resources.getString(R.string.agree_terms))
            return
        }

        // 所有验证通过，提交表单
        submitForm(
            userName = userName,
            cooperation = cooperation,
            selfIntro = selfIntro,
            socialContact = socialContact,
            email = email,
            githubUsername = githubUsername,
            otherDirection = otherDirection
        )
    }

    /**
     * Reads countryCode and productDirection from the fields as they are at call time. On success
     * it shows a toast and closes the screen. On a server rejection it shows the server's msg and
     * leaves the form open.
     */
    fun submitForm(
        userName: String,
        cooperation: String,
        selfIntro: String,
        socialContact: String,
        email: String,
        githubUsername: String,
        otherDirection: String
    ) {
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                val request = AddDeveloperRequest(
                    cooperationExpectation = cooperation,
                    countryCode = countryCode,
                    directionRemark = otherDirection,
                    email = email,
                    githubUsername = githubUsername,
                    productDirection = productDirection,
                    selfIntroduction = selfIntro,
                    socialContact = socialContact,
                    userName = userName
                )
                val vHttpRequest = withContext(Dispatchers.IO) {
                    httpCall<BaseResponseV2<Unit>> {
                        // isRegistered is read only when the call runs. A submit made before
                        // getDeveloperInfo has returned goes to the add endpoint.
                        if (isRegistered) {
                            updateVolcanoImage(request)
                        } else {
                            addVolcanoImage(request)
                        }
                    }
                }
                if (vHttpRequest.isOk()) {
                    ToastUtils.showShort(resources.getString(R.string.submit_success))
                    finish()
                } else {
                    ToastUtils.showShort(vHttpRequest.msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception thrown while building or sending the request ends here, and its
                // message is appended to the failure text.
                ToastUtils.showShort(resources.getString(R.string.submit_failed) + e.message)
            }
        }
    }

    /**
     * An ok response with data prefills every field and marks the user as registered. An ok
     * response without data preselects direction 0. Any other response shows its msg.
     */
    fun getDeveloperInfo() {
        lifecycleScope.launch(Dispatchers.Main) {
            val vHttpRequest = withContext(Dispatchers.IO) {
                httpCall<BaseResponseV2<DeveloperInfo>> {
                    getVolcanoImageInfo()
                }
            }
            when {
                vHttpRequest.isOk() -> {
                    val data = vHttpRequest.data
                    if (data != null) {
                        isRegistered = true
                        binding.countryCodeText.text = data.countryCode
                        countryCode = data.countryCode
                        binding.userName.setText(data.userName)
                        // Checking a box whose state changes also runs its handler from initView,
                        // which unchecks the other boxes and sets productDirection again for that
                        // box.
                        productDirection = data.productDirection
                        when (data.productDirection) {
                            0 -> {
                                binding.dir0.isChecked = true
                                binding.dir1.isChecked = false
                                binding.dir2.isChecked = false
                                binding.dir3.isChecked = false
                                binding.dirOther.isChecked = false
                            }
                            1 -> {
                                binding.dir0.isChecked = false
                                binding.dir1.isChecked = true
                                binding.dir2.isChecked = false
                                binding.dir3.isChecked = false
                                binding.dirOther.isChecked = false
                            }

                            2 -> {
                                binding.dir0.isChecked = false
                                binding.dir1.isChecked = false
                                binding.dir2.isChecked = true
                                binding.dir3.isChecked = false
                                binding.dirOther.isChecked = false
                            }

                            3 -> {
                                binding.dir0.isChecked = false
                                binding.dir1.isChecked = false
                                binding.dir2.isChecked = false
                                binding.dir3.isChecked = true
                                binding.dirOther.isChecked = false
                            }

                            else -> {
                                // Any code outside 0 to 3 selects the other option. Example: a
                                // saved code of 4 with a remark checks dirOther, shows otherInput
                                // and fills it with the remark.
                                binding.dir0.isChecked = false
                                binding.dir1.isChecked = false
                                binding.dir2.isChecked = false
                                binding.dir3.isChecked = false
                                binding.dirOther.isChecked = true
                                binding.otherInput.show()
                                binding.otherInput.setText(data.directionRemark)
                            }
                        }
                        binding.cooperation.setText(data.cooperationExpectation)
                        binding.selfIntro.setText(data.selfIntroduction)
                        binding.socialContact.setText(data.socialContact)
                        binding.email.setText(data.email)
                        binding.githubUsername.setText(data.githubUsername)
                        // With saved data the box is pre-ticked, so a resubmit passes the
                        // agreement check without a new tap.
                        binding.agreeCheckbox.isChecked = true
                    } else {
                        binding.dir0.isChecked = true
                        isRegistered = false
                    }
                }
                else -> ToastUtils.showShort(vHttpRequest.msg)
            }
        }
    }

    fun loadCountryConfigs() {

        lifecycleScope.launch(Dispatchers.Main) {
            // The request block picks the endpoint, and onError receives the failure for
            // display.
            val response = vmosHttpRequest<BaseResponseV2<List<ProxyCountryResponse>>> {
                request {
                    getProxyCountry()
                }
                onError {
                    ToastUtils.showShort(it.message)
                }
            }
            // On a null or failed response, countries is left unchanged; the onError block has
            // already shown the error.
            if (response?.isOk() == true) {
                withContext(Dispatchers.Main) {
                    response.data?.let {
                        // Appends to the set instead of replacing it.
                        countries.addAll(it.toSet())
                        // Drops the cached popup so the next tap rebuilds it from the full list,
                        // rather than from the list captured before the load finished.
                        countryListPop = null
                    }
                }
            }
        }
    }
}
