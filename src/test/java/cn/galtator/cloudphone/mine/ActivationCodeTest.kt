package cn.galtator.cloudphone.mine

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import cn.galtator.cloudphone.home.RenewDeviceNewActivity
import com.galtator.AppStart
import com.galtator.AppStart.find
import com.galtator.AppStart.idle
import com.galtator.AppStart.waitFor
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.TestBackend
import com.galtator.widget.TextInputView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.backend.StandInBackend

/** From the app's start: Me → Activation code, a code is refused until issued, then looked up and redeemed for a new cloud phone. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class ActivationCodeTest {

    /** From the app's start: Me → Activation code. */
    private fun openActivationCode(): UseCodeActivity {
        find(AppStart.openTab(AppStart.signIn(), "Me"), "Activation code")!!.performClick()
        val activity = AppStart.nextActivity() as UseCodeActivity
        idle(500)
        return activity
    }

    /** Taps the code screen's tab titled [title]. */
    private fun openCodeTab(activity: UseCodeActivity, title: String) {
        generateSequence(find(activity.window.decorView, title)) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        idle(500)
    }

    @Test
    fun aCodeIsLookedUpAndRedeemedForACloudPhone() {
        val backend = TestBackend.start()
        val activity = openActivationCode()
        val page = activity.window.decorView
        page.findViewById<TextInputView>(R.id.code_input).editText.setText("STANDARD30")
        // The stand-in holds no code until this test issues it: the app's own refusal, on its message screen.
        page.findViewById<View>(R.id.action_text).performClick()
        idle(1500)
        val refusal = AppStart.nextActivity()
        assertTrue(AppStart.texts(refusal.window.decorView).contains("The activation code does not exist"))
        refusal.finish()
        idle(700)

        StandInBackend.issueCode("STANDARD30")
        page.findViewById<View>(R.id.action_text).performClick()
        val status = page.findViewById<TextView>(R.id.status_text)
        waitFor { status.text.isNotEmpty() }
        assertEquals("Product: Standard cloud phone, 30 days", status.text.toString())

        val padsBefore = backend.account().pads.size
        page.findViewById<View>(R.id.submit_text).performClick()
        waitFor { backend.account().pads.size > padsBefore }
        assertEquals(padsBefore + 1, backend.account().pads.size)
        // The new phone is taken off again: other tests count the seeded ones.
        backend.account().pads.removeAt(backend.account().pads.size - 1)
        // Redeemed: the page closes.
        waitFor { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }

    /** From the app's start: Single code, "Choose version" is kept when the selection is cleared, so the new phone's version is sent. */
    @Test
    fun theChosenVersionIsSentAfterTheSelectionIsCleared() {
        val backend = TestBackend.start()
        val activity = openActivationCode()
        val page = activity.supportFragmentManager.findFragmentByTag("f0")!!.requireView()
        StandInBackend.issueCode("VERSION30")
        page.findViewById<TextInputView>(R.id.code_input).editText.setText("VERSION30")
        page.findViewById<View>(R.id.action_text).performClick()
        val status = page.findViewById<TextView>(R.id.status_text)
        waitFor { status.text.isNotEmpty() }
        // Choose version: Android 14 comes ticked.
        page.findViewById<View>(R.id.third_radio_button).performClick()
        waitFor { find(page, "14") != null }
        idle(700)
        page.findViewById<View>(R.id.right_text).performClick()
        idle(700)

        val padsBefore = backend.account().pads.size
        val seen = backend.calls().size
        page.findViewById<View>(R.id.submit_text).performClick()
        waitFor { backend.account().pads.size > padsBefore }
        backend.account().pads.removeAt(backend.account().pads.size - 1)
        val sent = backend.calls().drop(seen).single { it.contains("vcGoodActivation/exchangeActiveCode") }
        assertTrue(sent, sent.contains("\"androidVersion\":14"))
    }

    /** From the app's start: Me → Activation code, each tab opens; Several codes: an unissued code refuses the list, an issued one gives a phone. */
    @Test
    fun severalCodesAreRedeemedForCloudPhones() {
        val backend = TestBackend.start()
        val activity = openActivationCode()
        openCodeTab(activity, "Renew with codes")
        assertEquals(2, activity.mBinding.viewPager.currentItem)
        openCodeTab(activity, "Several codes")
        assertEquals(1, activity.mBinding.viewPager.currentItem)
        val page = activity.supportFragmentManager.findFragmentByTag("f1")!!.requireView()
        val codes = page.findViewById<EditText>(R.id.edit_text)
        StandInBackend.issueCode("SEVERAL30")
        val padsBefore = backend.account().pads.size

        codes.setText("SEVERAL30\nUNISSUED30")
        page.findViewById<View>(R.id.active_now_multi).performClick()
        idle(1500)
        val refusal = AppStart.nextActivity()
        assertTrue(AppStart.texts(refusal.window.decorView).contains("The activation code does not exist"))
        assertEquals(padsBefore, backend.account().pads.size)
        refusal.finish()
        idle(700)

        codes.setText("SEVERAL30")
        page.findViewById<View>(R.id.active_now_multi).performClick()
        waitFor { activity.isFinishing }
        assertEquals(padsBefore + 1, backend.account().pads.size)
        backend.account().pads.removeAt(backend.account().pads.size - 1)
    }

    /** From the app's start: Renew with codes, the last code cannot renew its phone; it comes back, is corrected and renews that phone. */
    @Test
    fun aReturnedCodeIsCorrectedAndRenewsItsPhone() {
        val backend = TestBackend.start()
        val activity = openActivationCode()
        openCodeTab(activity, "Renew with codes")
        val page = activity.supportFragmentManager.findFragmentByTag("f2")!!.requireView()
        page.findViewById<View>(R.id.tv_choose_num).performClick()
        val picker = AppStart.nextActivity() as RenewDeviceNewActivity
        check(waitFor { (picker.findViewById<RecyclerView>(R.id.renew_list).adapter?.itemCount ?: 0) > 1 }) { "the picker lists the phones" }
        picker.findViewById<View>(R.id.tv_all).performClick()
        check(waitFor { picker.getSelectedDevices().size >= 2 }) { "two phones or more are selected" }
        val picked = picker.getSelectedDevices().map { it.equipmentId }
        picker.findViewById<View>(R.id.btn_renew_by_code).performClick()
        // The code screen is already open: it takes the selection (single top) and the picker closes.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, shadowOf(activity.application).nextStartedActivity)
        picker.finish()
        idle(700)

        // Every code renews its phone, but the last one, which does not exist.
        val codes = picked.indices.map { "RENEWPART$it" }
        codes.dropLast(1).forEach { StandInBackend.issueCode(it) }
        val lastPad = backend.account().pads.single { it.equipmentId == picked.last() }
        val expiryBefore = lastPad.signExpirationTimeTamp
        val input = page.findViewById<EditText>(R.id.et_active_code)
        input.setText(codes.joinToString("\n"))
        page.findViewById<View>(R.id.active_now_multi).performClick()
        check(waitFor { input.text.toString() == codes.last() + "\n" }) { "the code that was not used comes back" }
        ShadowDialog.getLatestDialog().dismiss()
        idle(700)

        StandInBackend.issueCode("RENEWFIXED")
        input.setText("RENEWFIXED")
        val seen = backend.calls().size
        page.findViewById<View>(R.id.active_now_multi).performClick()
        waitFor(5_000) { lastPad.signExpirationTimeTamp > expiryBefore }
        assertTrue("the corrected code renews the last phone; sent: " + backend.calls().drop(seen).filter { it.contains("renewActiveCodeList") },
            lastPad.signExpirationTimeTamp > expiryBefore)
    }
}
