package cn.galtator.cloudphone

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.AppCompatCheckBox
import cn.galtator.cloudphone.dialog.NewUserActivityDialog
import cn.galtator.cloudphone.helper.TestStore
import cn.galtator.cloudphone.mine.LoginActivity
import cn.galtator.cloudphone.mine.LoginByVerificationCodeFragment
import com.britenia.ability.foundation.message.eventbus.MessageCenter
import com.britenia.ability.foundation.message.eventbus.MessageEvent
import com.galtator.AppStart
import com.galtator.R
import com.galtator.TestBackend
import com.galtator.user.UserManager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import pers.pslilysm.sdk_library.ApplicationHolder

/** A user who just signed up is offered the new-user gift on the home page and claims a trial phone. */
@RunWith(RobolectricTestRunner::class)
class NewUserGiftTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** What the captcha page does once solved (JSInterface.setCaptchaVerifyParam). */
    private fun solveCaptcha() {
        MessageCenter.instance.eventBus.post(MessageEvent().apply {
            action = "webVerify"
            putExtra("captchaVerifyParam", "solved")
        })
        AppStart.idle(1500)
    }

    private fun editTexts(v: View): List<EditText> =
        if (v is EditText) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { editTexts(v.getChildAt(it)) } else listOf()

    private fun signUp(address: String): MainActivity {
        AppStart.closeEarlierScreens()
        AppStart.releaseClickGuards()
        val backend = TestBackend.start()
        // No newer version on offer (an earlier test may have left one): its prompt would hold the gift back.
        backend.latestVersionCode = 0
        ApplicationHolder.set(app)
        TestStore.open(app)
        UserManager.saveUserInfo(null)
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val login = screen.get()
        login.findViewById<AppCompatCheckBox>(R.id.login_main_check_box).isChecked = true
        login.findViewById<EditText>(R.id.login_main_edit_text).setText(address)
        login.findViewById<View>(R.id.login_main_button).performClick()
        AppStart.idle(1500)
        solveCaptcha()
        val code = backend.sentCode(address)!!
        val page = login.supportFragmentManager.fragments.last() as LoginByVerificationCodeFragment
        editTexts(page.requireView().findViewById(R.id.code_input)).forEachIndexed { i, box -> box.setText(code[i].toString()) }
        AppStart.idle(2000)
        // Closed, so its page does not answer the gift's captcha.
        screen.pause().stop().destroy()
        while (true) {
            val next = AppStart.nextActivity()
            if (next is MainActivity) return next
        }
    }

    @Test
    fun theGiftIsClaimedAfterCountryAndCaptcha() {
        val main = signUp("gift-taker@example.com")
        AppStart.idle(2000)
        // Other prompts (e.g. an update another test left offered) may show beside it.
        val gift = ShadowDialog.getShownDialogs().last { it is NewUserActivityDialog }
        assertTrue(gift.isShowing)
        gift.findViewById<View>(R.id.iv_icon).performClick()
        AppStart.idle(1000)
        check(AppStart.waitFor { (ShadowDialog.getLatestDialog()?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.country_list)?.adapter?.itemCount ?: 0) > 0 }) { "the gift's country list is shown" }
        // The country list, first country chosen; then the captcha page.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.action_text).performClick()
        AppStart.idle(500)
        val seen = TestBackend.start().calls().size
        solveCaptcha()
        AppStart.idle(1500)
        assertTrue(TestBackend.start().calls().drop(seen).any { it.contains("newUserGuide/getUserReceiveEquipment") && it.contains("US") })
        assertTrue(AppStart.find(main.window.decorView, "Trial phone") != null)
    }
}
