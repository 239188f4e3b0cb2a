package cn.galtator.cloudphone.mine

import android.view.View
import android.widget.EditText
import android.widget.TextView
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
import org.robolectric.annotation.Config
import standin.backend.StandInBackend

/** From the app's start: Me → Activation code, a code is refused until issued, then looked up and redeemed for a new cloud phone. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class ActivationCodeTest {

    @Test
    fun aCodeIsLookedUpAndRedeemedForACloudPhone() {
        val backend = TestBackend.start()
        val main = AppStart.signIn()
        find(AppStart.openTab(main, "Me"), "Activation code")!!.performClick()
        val activity = AppStart.nextActivity() as UseCodeActivity
        val page = activity.window.decorView
        idle(500)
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

    /** From the app's start: Me → Activation code, each tab opens; Several codes: an unissued code refuses the list, an issued one gives a phone. */
    @Test
    fun severalCodesAreRedeemedForCloudPhones() {
        val backend = TestBackend.start()
        val main = AppStart.signIn()
        find(AppStart.openTab(main, "Me"), "Activation code")!!.performClick()
        val activity = AppStart.nextActivity() as UseCodeActivity
        idle(500)
        fun openTab(title: String) {
            generateSequence(find(activity.window.decorView, title)) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
            idle(500)
        }
        openTab("Renew with codes")
        assertEquals(2, activity.mBinding.viewPager.currentItem)
        openTab("Several codes")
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
}
