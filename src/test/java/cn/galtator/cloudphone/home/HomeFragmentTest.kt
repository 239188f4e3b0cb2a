package cn.galtator.cloudphone.home

import android.app.Dialog
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import cn.galtator.cloudphone.activity.CvmElfActivity
import cn.galtator.cloudphone.activity.ball.BallElf
import cn.galtator.cloudphone.dialog.FreeTrialDialog
import com.belbelio.armcloudsdk.GalnoLixEngine
import com.galtator.AppStart
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.TestBackend
import com.galtator.databinding.LayoutHomeFragmentBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The home page's jobs, each from the app's start (launcher → sign-in → MainActivity, Home tab), by taps. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class HomeFragmentTest {

    private val backend get() = TestBackend.start()
    private lateinit var home: HomeFragment
    private val b: LayoutHomeFragmentBinding get() = home.mBinding

    private fun start() {
        val main = AppStart.signIn()
        AppStart.openTab(main, "Home")
        home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
    }

    /** Clicks the nearest view (itself or a parent) that listens for clicks, as a finger on it would. */
    private fun tap(v: View) {
        var at = v
        while (!at.hasOnClickListeners()) at = at.parent as View
        at.performClick()
        AppStart.idle(1000)
    }

    /** Taps the text in the topmost shown dialog or popup that has it. */
    private fun tap(text: String) = tap(ShadowDialog.getShownDialogs().filter(Dialog::isShowing).reversed()
        .firstNotNullOf { AppStart.find(it.window!!.decorView, text) })

    private fun rows(): List<View> {
        b.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        b.recyclerView.layout(0, 0, 1080, 4000)
        return (0 until b.recyclerView.childCount).map { b.recyclerView.getChildAt(it) }
    }

    private fun names() = rows().mapNotNull { r -> (1..5).map { "Phone $it" }.firstOrNull { AppStart.find(r, it) != null } }
    private fun row(name: String) = rows().first { AppStart.find(it, name) != null }
    private fun status(name: String) = (row(name).findViewById<android.widget.TextView>(R.id.tv_status)).text.toString()
    private fun editIn(v: View): EditText? = v as? EditText
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { editIn(g.getChildAt(it)) } }
    private fun calls(seen: Int) = backend.calls().drop(seen)

    /** Picks Phone 3 in batch mode and taps power-on in the sheet's last section ("More"), which lies below the fold. */
    private fun powerOnPhone3InBatchMode() {
        start()
        tap(b.closeButton)
        tap(AppStart.find(row("Phone 3"), "Phone 3")!!)
        tap(b.statusText)
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        sheet.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        sheet.layout(0, 0, 1080, 6000)
        val powerOn = mutableListOf<View>()
        fun collect(v: View) { if (v is android.widget.TextView && v.text.toString() == app().getString(R.string.X4)) powerOn += v
            (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).forEach { collect(g.getChildAt(it)) } } }
        collect(sheet)
        tap(powerOn.last())
    }

    @Test
    fun aTrialPhoneNearItsEndPromptsItsRenewal() {
        val pad = backend.account().pads.first { it.padName == "Phone 2" }
        val expiry = pad.signExpirationTimeTamp
        pad.isTrialEquipment = true
        pad.signExpirationTimeTamp = System.currentTimeMillis() + 20 * 60_000L
        try {
            start()
            // Home's polling loads fetch the trial offer and the products the phone can be kept with; the next one prompts.
            assertTrue(AppStart.waitFor { ShadowDialog.getShownDialogs().any { it is FreeTrialDialog && it.isShowing } })
            val prompt = ShadowDialog.getShownDialogs().first { it is FreeTrialDialog }
            // Phone 2's plan renews at US$9.90.
            assertTrue(AppStart.texts(prompt.window!!.decorView).toString(), AppStart.find(prompt.window!!.decorView, "US$9.90") != null)
            val renew = prompt.findViewById<View>(R.id.btnRenew)
            assertTrue("Renew shown with a size", renew.isShown && renew.width > 0 && renew.height > 0)
            tap(renew)
            assertTrue(ShadowDialog.getShownDialogs().any { it.isShowing && AppStart.find(it.window!!.decorView, "Phone 2") != null })
        } finally {
            pad.isTrialEquipment = false
            pad.signExpirationTimeTamp = expiry
        }
    }

    @Test
    fun theViewModePopupLaysTheListOutNinePerScreen() {
        start()
        tap(b.settingsButton)
        tap("9 per screen")
        assertEquals(3, (b.recyclerView.layoutManager as GridLayoutManager).spanCount)
        assertTrue(AppStart.texts(b.clHeader).contains("9 per screen"))
        assertEquals(5, names().size)
        AppStart.idle(1000)
        tap(b.settingsButton)
        tap("4 per screen")
        assertEquals(2, (b.recyclerView.layoutManager as GridLayoutManager).spanCount)
    }

    @Test
    fun pickingAGroupShowsOnlyItsPhones() {
        start()
        tap(b.timeText)
        tap("Games")
        assertEquals(listOf("Phone 3", "Phone 4"), names().sorted())
        assertEquals(app().getString(R.string.groupInfoFormat, "Games", 2), b.timeText.text.toString())
        AppStart.idle(1000)
        tap(b.timeText)
        tap("All")
        assertEquals(5, names().size)
    }

    @Test
    fun searchKeepsTheMatchingPhone() {
        start()
        tap(b.refreshButton)
        b.searchInput.setText("phone 3")
        AppStart.idle(300)
        assertEquals(listOf("Phone 3"), names())
        b.searchInput.setText("")
        AppStart.idle(300)
        assertEquals(5, names().size)
    }

    @Test
    fun tappingTheGroupNameReloadsTheList() {
        start()
        val seen = backend.calls().size
        tap(b.hintText)
        assertTrue(calls(seen).any { it.contains("/userEquipment/list") })
        assertEquals(5, names().size)
    }

    @Test
    fun aRowsRefreshAsksForThatPhonesScreenshot() {
        start()
        tap(row("Phone 2").findViewById(R.id.btn_reload))
        val seen = backend.calls().size
        tap(app().getString(R.string.confirm))
        val shot = calls(seen).single { it.contains("/padManage/padScreenshotsNew") }
        assertTrue(shot, shot.contains("\"padCodes\":[\"AC22001003\"]"))
    }

    @Test
    fun restartFromTheSheetShowsThePhoneRestarting() {
        start()
        tap(row("Phone 2").findViewById(R.id.btn_cvm_operations))
        val sheet = home.childFragmentManager.fragments.filterIsInstance<MonthlyBottomDialog>().single()
        check(AppStart.waitFor { hasImageVersions(sheet) }) { "the sheet has the phone's image versions" }
        tap("Restart")
        // A newer image exists for every seeded phone: the sheet offers it first.
        tap(app().getString(R.string.home_image_restart_only))
        assertTrue(backend.calls().last { it.contains("/padManage/padReboot") }.contains("AC22001003"))
        assertEquals("Restarting", status("Phone 2"))
        backend.settle()
    }

    @Test
    fun renamingFromTheSheetShowsTheNewName() {
        start()
        tap(row("Phone 2").findViewById(R.id.btn_cvm_operations))
        home.childFragmentManager.fragments.filterIsInstance<MonthlyBottomDialog>().single().binding.renameIcon.performClick()
        AppStart.idle(500)
        editIn(ShadowDialog.getLatestDialog().window!!.decorView)!!.setText("Tablet")
        tap(app().getString(R.string.confirm))
        assertTrue(AppStart.find(b.recyclerView, "Tablet") != null)
        backend.account().pads.first { it.padName == "Tablet" }.padName = "Phone 2"
    }

    @Test
    fun twoPhonesPickedInBatchModeRestartTogether() {
        start()
        tap(b.closeButton)
        tap(AppStart.find(row("Phone 1"), "Phone 1")!!)
        tap(AppStart.find(row("Phone 2"), "Phone 2")!!)
        tap(b.statusText)
        tap(app().getString(R.string.JB))
        val seen = backend.calls().size
        tap(app().getString(R.string.button_confirm))
        val reboot = calls(seen).single { it.contains("/padManage/padReboot") }
        assertTrue(reboot, reboot.contains("AC22001002") && reboot.contains("AC22001003"))
        assertEquals(listOf("Restarting", "Restarting"), listOf("Phone 1", "Phone 2").map(::status))
        backend.settle()
    }

    @Test
    fun anOffPhonePickedInBatchModeGetsAScheduledPowerOn() {
        // Phone 3 is seeded off; earlier tests in this JVM may have powered it on.
        backend.settle()
        backend.account().pads.first { it.padName == "Phone 3" }.status = 2
        powerOnPhone3InBatchMode()
        tap(app().getString(R.string.b5))
        val seen = backend.calls().size
        tap(app().getString(R.string.confirm))
        assertTrue(calls(seen).single { it.contains("/order/timingPadOn") }.contains("AC22001004"))
        backend.settle()
    }

    @Test
    fun anOffPhoneWhoseStartIsStillRunningIsLeftOutOfABatchPowerOn() {
        backend.settle()
        val pad = backend.account().pads.first { it.padName == "Phone 3" }
        pad.status = 2
        // The phone list reports a start task still running on the phone.
        pad.taskType = 4
        pad.taskStatus = 1
        try {
            powerOnPhone3InBatchMode()
            // Nothing picked can be powered on: the sheet says so instead of asking to go on.
            val toast = AppStart.texts(ShadowToast.getLatestToast()?.view)
            assertTrue(toast.toString(), app().getString(R.string.A9) in toast)
        } finally {
            pad.taskType = null
            pad.taskStatus = null
        }
    }

    @Test
    fun aTappedPhoneOpensItsPlayerWhoseRestartShowsOnHome() {
        start()
        tap(AppStart.find(b.root, "Phone 1")!!)
        val started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()
        assertEquals(CvmElfActivity::class.java.name, started.component!!.className)
        @Suppress("DEPRECATION")
        val extra = started.getParcelableExtra<CvmElfActivity.InExtra>("_extra_")!!
        // Single play: no group list, so the player's ball works on the phone that was tapped.
        assertEquals("Phone 1" to null, extra.currPod!!.padName to extra.syncModeDataList)
        AppStart.nextActivity()
        AppStart.idle(1000)
        BallElf.current()!!.reboot()
        AppStart.idle(1000)
        assertEquals("Restarting", status("Phone 1"))
        GalnoLixEngine.stop()
        backend.settle()
    }

    private fun app() = RuntimeEnvironment.getApplication()
}
