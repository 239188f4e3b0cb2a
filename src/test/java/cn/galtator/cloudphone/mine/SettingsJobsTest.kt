package cn.galtator.cloudphone.mine

import android.app.Activity
import android.net.ConnectivityManager
import android.view.View
import cn.galtator.cloudphone.MainActivity
import cn.galtator.cloudphone.SplashActivity
import cn.galtator.cloudphone.update.UpdateDialog
import cn.galtator.cloudphone.webview.WebViewFragment
import com.galtator.AppStart
import com.galtator.R
import com.galtator.TestBackend
import com.galtator.user.UserManager
import com.kyleduo.switchbutton.SwitchButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.galtator.utils.function.SafeClickListener
import org.junit.Before
import org.junit.After
import org.junit.Test
import android.widget.EditText
import android.widget.TextView
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import com.britenia.ability.foundation.message.eventbus.MessageCenter
import com.britenia.ability.foundation.message.eventbus.MessageEvent
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

/** The Me tab's settings screen, reached from the app's start: sign out, a kept switch, language, update check. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    /** The app's click guards keep the last click's time for the whole process; the clock starts again with each test. */
    @Before
    @After
    fun releaseClickGuards() {
        AppStart.releaseClickGuards()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    private fun openSettings(main: MainActivity): Activity {
        AppStart.openTab(main, "Me").findViewById<View>(R.id.tvSettings).performClick()
        AppStart.idle(300)
        return AppStart.nextActivity()
    }

    @Test
    fun signOutEndsTheSessionAndOpensTheLoginScreen() {
        val settings = openSettings(AppStart.signIn())
        val seen = TestBackend.start().calls().size
        settings.findViewById<View>(R.id.logout).performClick()
        AppStart.idle(1500)
        assertTrue(TestBackend.start().calls().drop(seen).any { it.contains("user/userLogOff") })
        assertEquals(null, UserManager.getUserInfo())
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun rememberTheLastGroupIsKept() {
        val settings = openSettings(AppStart.signIn())
        val switch = settings.findViewById<SwitchButton>(R.id.darkModeSwitch)
        assertTrue(switch.isChecked)
        switch.performClick()
        AppStart.idle(300)
        val again = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertFalse(again.findViewById<SwitchButton>(R.id.darkModeSwitch).isChecked)
        again.findViewById<SwitchButton>(R.id.darkModeSwitch).performClick()
    }

    @Test
    fun autoStopIsSavedOnTheServerAndShownWhenSettingsReopen() {
        val settings = openSettings(AppStart.signIn())
        settings.findViewById<SwitchButton>(R.id.autoStopSwitch).performClick()
        AppStart.idle(300)
        AppStart.find(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.confirm))!!.performClick()
        AppStart.idle(1000)
        assertEquals("1", TestBackend.start().account().user.autoStopFlag)
        val again = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertTrue(again.findViewById<SwitchButton>(R.id.autoStopSwitch).isChecked)
    }

    @Test
    fun autoRenewalRowAsShownOpensTheAutoRenewPage() {
        val settings = openSettings(AppStart.signIn())
        val row = AppStart.find(settings.window.decorView, app.getString(R.string.settings_auto_renew))!!
        assertTrue("row shown with a size: ${row.width}x${row.height}", row.isShown && row.width > 0 && row.height > 0)
        row.performClick()
        AppStart.idle(300)
        val page = shadowOf(app).nextStartedActivity
        assertEquals(WebViewFragment::class.java.name, page.component!!.className)
        assertTrue(page.getStringExtra(WebViewFragment.EXTRA_URL)!!.endsWith("/wallet/autorenew"))
    }

    @Test
    fun languagePickedRestartsTheAppAtTheSplashScreen() {
        val settings = openSettings(AppStart.signIn())
        val seen = TestBackend.start().calls().size
        settings.findViewById<View>(R.id.language).performClick()
        AppStart.idle(300)
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        sheet.findViewById<View>(R.id.rl_ja).performClick()
        AppStart.find(sheet, app.getString(R.string.confirm))!!.performClick()
        AppStart.idle(300)
        // The sheet asks whether the cloud phones follow; "Sync" says yes.
        val ask = shadowOf(app).latestPopupWindow.contentView
        AppStart.find(ask, app.getString(R.string.language_sync_confirm))!!.performClick()
        AppStart.idle(1000)
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals("ja", cn.galtator.cloudphone.helper.SpHelper.prefs().getString("language_key", null))
        assertTrue(TestBackend.start().calls().drop(seen).any { it.contains("updateDefLanguage=true") || it.contains("updateUserLocale") })
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags("en"))
    }

    @Test
    fun aboutUsOffersTheNewerVersion() {
        val settings = openSettings(AppStart.signIn())
        TestBackend.start().latestVersionCode = 9999
        try {
            settings.findViewById<View>(R.id.about_us).performClick()
            AppStart.idle(300)
            val about = AppStart.nextActivity()
            about.findViewById<View>(R.id.check_update).performClick()
            AppStart.idle(1000)
            val dialog = ShadowDialog.getLatestDialog() as UpdateDialog
            assertTrue(AppStart.texts(dialog.window!!.decorView).contains("Version 9.9999"))
        } finally {
            TestBackend.start().latestVersionCode = 0
        }
    }

    @Test
    fun aboutUsUpdateCheckThatFailsDoesNotSayTheAppIsLatest() {
        val settings = openSettings(AppStart.signIn())
        settings.findViewById<View>(R.id.about_us).performClick()
        AppStart.idle(300)
        val about = AppStart.nextActivity()
        val network = app.getSystemService(ConnectivityManager::class.java)
        val connected = network.activeNetworkInfo
        shadowOf(network).setActiveNetworkInfo(null)
        try {
            about.findViewById<View>(R.id.check_update).performClick()
            AppStart.idle(1000)
        } finally {
            shadowOf(network).setActiveNetworkInfo(connected)
        }
        val toast = AppStart.texts(ShadowToast.getLatestToast()?.view)
        assertTrue(toast.toString(), app.getString(R.string.Hk) in toast)
    }

    /** Signs the tester in, then a second account signs up through the login screen's code page (a new address each time:
     *  the stand-in keeps its accounts for the JVM); both are then saved. Returns the second account's id and MainActivity opened under it. */
    private fun signUpSecondAccount(email: String): Pair<String, MainActivity> {
        AppStart.signIn()
        UserManager.saveUserInfo(null)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<AppCompatCheckBox>(R.id.login_main_check_box).isChecked = true
        login.findViewById<EditText>(R.id.login_main_edit_text).setText(email)
        login.findViewById<View>(R.id.login_main_button).performClick()
        AppStart.idle(1500)
        MessageCenter.instance.eventBus.post(MessageEvent().apply { action = "webVerify"; putExtra("captchaVerifyParam", "solved") })
        AppStart.idle(1000)
        val code = TestBackend.start().sentCode(email)!!
        val boxes = login.supportFragmentManager.fragments.last().requireView().findViewById<ViewGroup>(R.id.code_input)
        fun edits(v: View): List<EditText> = if (v is EditText) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { edits(v.getChildAt(it)) } else listOf()
        edits(boxes).forEachIndexed { i, box -> box.setText(code[i].toString()) }
        AppStart.idle(2000)
        val second = UserManager.getUserInfo()!!.userId!!
        login.finish()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppStart.idle(1000)
        return second to main
    }

    @Test
    fun savedAccountsAreSwitchedInUserManagement() {
        val (second, main) = signUpSecondAccount("second@example.com")
        val settings = openSettings(main)
        settings.findViewById<View>(R.id.user_management).performClick()
        AppStart.idle(300)
        val users = AppStart.nextActivity().findViewById<RecyclerView>(R.id.user_recycler_view)
        users.measure(0, 0); users.layout(0, 0, 1080, 1920)
        val rows = (0 until users.childCount).map { users.getChildAt(it) }
        val tester = rows.first { AppStart.texts(it).contains("13800138000") }
        tester.performClick()
        AppStart.idle(300)
        AppStart.find(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.switch_user_confirm))!!.performClick()
        AppStart.idle(1500)
        assertEquals("11001", UserManager.getUserInfo()?.userId)
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        UserManager.removeUser(second)
    }

    @Test
    fun meTabSwitcherSignsInAsTheOtherSavedAccount() {
        val (second, main) = signUpSecondAccount("third@example.com")
        AppStart.openTab(main, "Me").findViewById<View>(R.id.ivChangeUser).performClick()
        AppStart.idle(300)
        val popup = ShadowDialog.getLatestDialog().window!!.decorView
        popup.measure(0, 0); popup.layout(0, 0, 1080, 1920)
        (AppStart.find(popup, "13800138000")!!.parent as View).performClick()
        AppStart.idle(300)
        AppStart.find(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.b5))!!.performClick()
        AppStart.idle(1500)
        assertEquals("11001", UserManager.getUserInfo()?.userId)
        val again = AppStart.nextActivity() as MainActivity
        AppStart.idle(1000)
        assertEquals("13800138000", AppStart.openTab(again, "Me").findViewById<TextView>(R.id.tvPhone).text.toString())
        UserManager.removeUser(second)
    }

    @Test
    fun savedAccountIsDeletedInUserManagement() {
        val (second, main) = signUpSecondAccount("fourth@example.com")
        openSettings(main).findViewById<View>(R.id.user_management).performClick()
        AppStart.idle(300)
        val users = AppStart.nextActivity().findViewById<RecyclerView>(R.id.user_recycler_view)
        users.measure(0, 0); users.layout(0, 0, 1080, 1920)
        // The signed-in account's row has no delete button; the tester's row (not signed in now) has.
        val tester = (0 until users.childCount).map { users.getChildAt(it) }.first { AppStart.texts(it).contains("13800138000") }
        tester.findViewById<View>(R.id.iv_delete).performClick()
        AppStart.idle(300)
        users.measure(0, 0); users.layout(0, 0, 1080, 1920)
        assertFalse(AppStart.texts(users).contains("13800138000"))
        assertTrue(AppStart.texts(users).isNotEmpty())
        val stored = cn.galtator.cloudphone.helper.KVPool.mmkv.getString("user_list", null)!!
        assertFalse(stored.contains("\"userId\":\"11001\""))
        assertTrue(stored.contains(second))
        UserManager.removeUser(second)
    }
}
