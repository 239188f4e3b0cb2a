package cn.galtator.cloudphone.home

import android.view.View
import cn.galtator.cloudphone.mine.UseCodeActivity
import com.galtator.AppStart
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.TestBackend
import com.galtator.bean.cvm.CloudVM
import com.galtator.widget.TextInputView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.StandInBackend

/** From the app's start: a phone got on another screen (Me → Activation code) reaches Home's list through the event bus. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class HomeEventReloadTest {

    @Test
    fun aRedeemedPhoneShowsOnHome() {
        val backend = TestBackend.start()
        StandInBackend.issueCode("PRO30")
        val main = AppStart.signIn()
        val home = main.supportFragmentManager.findFragmentByTag("f0") as HomeFragment
        AppStart.find(AppStart.openTab(main, "Me"), "Activation code")!!.performClick()
        val page = (AppStart.nextActivity() as UseCodeActivity).window.decorView
        AppStart.idle(500)
        page.findViewById<TextInputView>(R.id.code_input).editText.setText("PRO30")
        page.findViewById<View>(R.id.action_text).performClick()
        check(AppStart.waitFor { page.findViewById<android.widget.TextView>(R.id.status_text).text.isNotEmpty() }) { "the code's goods are shown" }
        val before = backend.account().pads.map { it.padCode }
        page.findViewById<View>(R.id.submit_text).performClick()
        AppStart.idle(2500)
        val added = backend.account().pads.filter { it.padCode !in before }
        try {
            // BUY_CLOUD_VM_SUCCESS: Home loads its list again, well before its 30 s poll.
            assertTrue(added.isNotEmpty())
            assertTrue(home.adapterItems.filterIsInstance<CloudVM>().any { it.padCode == added.single().padCode })
        } finally {
            backend.account().pads.removeAll(added)
        }
    }
}
