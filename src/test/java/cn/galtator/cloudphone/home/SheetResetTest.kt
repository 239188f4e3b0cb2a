package cn.galtator.cloudphone.home

import android.app.Dialog
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galtator.AppStart
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Reset from a phone's sheet on Home, after the app's start: a newer image is offered first, then the reset itself. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class SheetResetTest {

    /** Taps the text in the topmost shown dialog that has it (its nearest clickable parent). */
    private fun tap(text: String) {
        var at: View = ShadowDialog.getShownDialogs().filter(Dialog::isShowing).reversed()
            .firstNotNullOf { AppStart.find(it.window!!.decorView, text) }
        while (!at.hasOnClickListeners()) at = at.parent as View
        at.performClick()
        AppStart.idle(1000)
    }

    @Test
    fun resetWithoutTheNewImageShowsThePhoneResetting() {
        val backend = TestBackend.start()
        val app = RuntimeEnvironment.getApplication()
        val home = AppStart.signIn().supportFragmentManager.findFragmentByTag("f0") as HomeFragment
        val list = home.mBinding.recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 8000)
        fun row(): View = generateSequence(AppStart.find(list, "Phone 1")!!) { it.parent as View }.first { it.parent is RecyclerView }
        row().findViewById<View>(R.id.btn_cvm_operations).performClick()
        AppStart.idle(1500)
        val sheet = home.childFragmentManager.findFragmentByTag("MonthlyBottomDialog") as MonthlyBottomDialog
        check(AppStart.waitFor { hasImageVersions(sheet) }) { "the sheet has Phone 1's image versions" }
        sheet.binding.clVmReset.performClick()
        AppStart.idle(1000)
        tap(app.getString(R.string.ea))
        val seen = backend.calls().size
        tap(app.getString(R.string.reset_confirm))
        val reset = backend.calls().drop(seen).single { it.contains("/padManage/padReset") }
        assertTrue(reset, reset.contains("AC22001002"))
        assertEquals("Resetting", row().findViewById<android.widget.TextView>(R.id.tv_status).text.toString())
        backend.settle()
    }
}
