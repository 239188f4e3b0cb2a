package cn.galtator.cloudphone.mine

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckBox
import cn.galtator.cloudphone.MainActivity
import cn.galtator.cloudphone.helper.TestStore
import cn.galtator.cloudphone.webview.WebViewFragment
import com.britenia.ability.foundation.message.eventbus.MessageCenter
import com.britenia.ability.foundation.message.eventbus.MessageEvent
import com.galtator.AppStart
import com.galtator.R
import com.galtator.TestBackend
import com.galtator.databinding.FragmentLoginBySmsBinding
import com.galtator.pro.view.EditorView
import com.galtator.widget.PasswordInputView
import com.galtator.user.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import com.galtator.utils.function.SafeClickListener
import org.junit.Before
import org.junit.Test
import org.robolectric.android.controller.ActivityController
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import pers.pslilysm.sdk_library.ApplicationHolder

/** The login screen's other ways in: the password page, sign-up with a password or a code, SMS code sign-in, reset password. */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    /** The app's click guards keep the last click's time for the whole process; the clock starts again with each test. */
    @Before
    @After
    fun releaseClickGuards() {
        AppStart.releaseClickGuards()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    private var screen: ActivityController<LoginActivity>? = null

    /** Pages left open would answer the next test's captcha too. */
    @After
    fun closeLoginScreen() {
        screen?.pause()?.stop()?.destroy()
    }

    private fun loginScreen(): AppCompatActivity {
        TestBackend.start()
        ApplicationHolder.set(app)
        TestStore.open(app)
        UserManager.saveUserInfo(null)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().also { screen = it }.get()
        login.findViewById<AppCompatCheckBox>(R.id.login_main_check_box).isChecked = true
        return login
    }

    /** The login screen with [address] entered and Continue tapped. */
    private fun continueWith(address: String) = loginScreen().also { login ->
        login.findViewById<EditText>(R.id.login_main_edit_text).setText(address)
        login.findViewById<View>(R.id.login_main_button).performClick()
        AppStart.idle(1500)
    }

    /** What the captcha page does once solved (JSInterface.setCaptchaVerifyParam). */
    private fun solveCaptcha() {
        MessageCenter.instance.eventBus.post(MessageEvent().apply {
            action = "webVerify"
            putExtra("captchaVerifyParam", "solved")
        })
        AppStart.idle(1000)
    }

    private fun editTexts(v: View): List<EditText> =
        if (v is EditText) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { editTexts(v.getChildAt(it)) } else listOf()

    private fun smsPage(login: AppCompatActivity) =
        (login.supportFragmentManager.fragments.last() as LoginBySmsFragment).binding as FragmentLoginBySmsBinding

    /** The SMS page's Send for this address, with the agreement ticked and the captcha solved: the code sent. */
    private fun sendCode(page: FragmentLoginBySmsBinding, address: String): String? {
        page.agreementEditor.editText.setText(address)
        page.agreementCheck.isChecked = true
        page.verifyCodeView.findViewById<View>(R.id.tv_send_sms).performClick()
        AppStart.idle(300)
        solveCaptcha()
        return TestBackend.start().sentCode(address)
    }

    /** "Sign in with email and password": the password page's Sign in. */
    private fun signInOnThePasswordPage(login: AppCompatActivity, address: String, password: String) {
        login.findViewById<View>(R.id.login_main_second_layout).performClick()
        AppStart.idle(500)
        val page = login.supportFragmentManager.fragments.last().requireView()
        page.findViewById<EditorView>(R.id.agreement_editor).editText.setText(address)
        page.findViewById<PasswordInputView>(R.id.password_input).editText.setText(password)
        page.findViewById<AppCompatCheckBox>(R.id.agreement_check).isChecked = true
        page.findViewById<View>(R.id.login_password_submit).performClick()
        AppStart.idle(2000)
    }

    @Test
    fun thePasswordPageSignsTheSeededUserIn() {
        signInOnThePasswordPage(loginScreen(), "tester@example.com", "Cloud1234")
        assertEquals("11001", UserManager.getUserInfo()?.userId)
    }

    @Test
    fun theRegisteredAddressPasswordPageOpensTheUserAgreement() {
        val login = continueWith("tester@example.com")
        val page = login.supportFragmentManager.fragments.last() as LoginByPasswordFragmentV2
        val notice = page.requireView().findViewById<TextView>(R.id.notice_text)
        val userAgreement = app.getString(R.string.user_agreement)
        val start = notice.text.indexOf(userAgreement)
        assertTrue("the agreement text names the user agreement: '${notice.text}'", start >= 0)
        (notice.text as Spanned).getSpans(start, start, ClickableSpan::class.java).single().onClick(notice)
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(WebViewFragment::class.java.name, opened.component!!.className)
        assertEquals(userAgreement, opened.getStringExtra(WebViewFragment.EXTRA_TITLE))
    }

    /** The password page names the device's language; German is one of the app's languages. */
    @Test
    @Config(qualifiers = "de")
    fun thePasswordPageNamesAGermanDevicesLanguage() {
        val login = continueWith("tester@example.com")
        val page = login.supportFragmentManager.fragments.last() as LoginByPasswordFragmentV2
        assertEquals("Deutsch", page.requireView().findViewById<TextView>(R.id.vc_forgot_text).text.toString())
    }

    @Test
    fun anAccountCreatedWithAPasswordSignsInWithIt() {
        val login = loginScreen()
        login.findViewById<View>(R.id.login_main_fourth_layout).performClick()
        AppStart.idle(500)
        val page = smsPage(login)
        page.passwordInput.editText.setText("Signup123")
        page.verifyCodeView.editText.setText(sendCode(page, "signup@example.com"))
        page.confirmButton.performClick()
        AppStart.idle(2000)
        assertEquals(1L, UserManager.getUserInfo()?.userType)
        // Signed out, the address and the password chosen sign in.
        closeLoginScreen()
        signInOnThePasswordPage(loginScreen(), "signup@example.com", "Signup123")
        assertEquals("signup@example.com", UserManager.getUserInfo()?.mobilePhone)
    }

    @Test
    fun aNewAddressSignsUpWithTheCodeSentToIt() {
        val login = continueWith("newcomer@example.com")
        // The code page opens the captcha page at once; the code goes out once it is solved.
        assertTrue(shadowOf(app).nextStartedActivity.component!!.className.contains("WebView"))
        solveCaptcha()
        val code = TestBackend.start().sentCode("newcomer@example.com")!!
        val page = login.supportFragmentManager.fragments.last() as LoginByVerificationCodeFragment
        editTexts(page.requireView().findViewById(R.id.code_input)).forEachIndexed { i, box -> box.setText(code[i].toString()) }
        AppStart.idle(2000)
        assertEquals(1L, UserManager.getUserInfo()?.userType)
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun theSmsPageShowsSendCodeBeforeAnyCodeWentOut() {
        val login = loginScreen()
        login.findViewById<View>(R.id.login_main_third_layout).performClick()
        AppStart.idle(500)
        val send = smsPage(login).verifyCodeView.findViewById<TextView>(R.id.tv_send_sms)
        assertEquals(app.getString(R.string.sms_send_code), send.text.toString())
    }

    @Test
    fun smsCodeSignsTheSeededUserIn() {
        val login = loginScreen()
        login.findViewById<View>(R.id.login_main_third_layout).performClick()
        AppStart.idle(500)
        val page = smsPage(login)
        val code = sendCode(page, "13800138000")
        page.verifyCodeView.editText.setText(code)
        val seen = TestBackend.start().calls().size
        page.confirmButton.performClick()
        AppStart.idle(2000)
        assertTrue(TestBackend.start().calls().drop(seen).any { it.contains("user/login") && it.contains(code!!) })
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun forgottenPasswordIsResetWithAnSmsCode() {
        val login = loginScreen()
        login.findViewById<View>(R.id.login_main_second_layout).performClick()
        AppStart.idle(500)
        login.findViewById<View>(R.id.login_password_forgot).performClick()
        AppStart.idle(500)
        val page = smsPage(login)
        page.agreementEditor.editText.setText("13800138000")
        page.agreementCheck.isChecked = true
        page.verifyCodeView.findViewById<View>(R.id.tv_send_sms).performClick()
        AppStart.idle(300)
        solveCaptcha()
        page.verifyCodeView.editText.setText(TestBackend.start().sentCode("13800138000"))
        // The same password again: other tests of this JVM sign in with it.
        page.passwordInput.editText.setText("Cloud1234")
        val seen = TestBackend.start().calls().size
        page.confirmButton.performClick()
        AppStart.idle(1500)
        assertTrue(TestBackend.start().calls().drop(seen).any { it.contains("user/updateUserPassword") })
        // Back on the password page.
        assertTrue(login.supportFragmentManager.fragments.last() is LoginByPasswordFragment)
    }
}
