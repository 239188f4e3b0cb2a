package cn.galtator.cloudphone

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.AppCompatCheckBox
import cn.galtator.cloudphone.helper.KVPool
import cn.galtator.cloudphone.helper.TestStore
import cn.galtator.cloudphone.mine.LoginActivity
import com.galtator.AppStart
import com.galtator.R
import com.galtator.TestBackend
import com.galtator.user.UserManager
import com.galtator.widget.PasswordInputView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import pers.pslilysm.sdk_library.ApplicationHolder
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The start: launcher (consent) → login with the seeded account → MainActivity listing the seeded phones. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun launcherLeadsThroughLoginToTheHomePage() {
        TestBackend.start()
        // On a device ActivityThread gives the application; Robolectric leaves that field unset.
        ApplicationHolder.set(app)
        TestStore.open(app)
        KVPool.isAgreePrivacyPolicy = false
        KVPool.isAgreeNewPrivacyPolicy = false
        UserManager.saveUserInfo(null)

        Robolectric.buildActivity(SplashActivity::class.java).setup()
        AppStart.idle(300)
        // The permission explanation comes first when the app lacks permissions, then the privacy terms.
        AppStart.find(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.permission_allow))?.let {
            it.performClick()
            AppStart.idle(300)
        }
        AppStart.find(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.agree))!!.performClick()
        assertTrue(KVPool.isAgreePrivacyPolicy)
        AppStart.idle(1500)

        // No user yet: the login screen, e-mail first, then the password page.
        val login = AppStart.nextActivity()
        assertEquals(LoginActivity::class.java, login.javaClass)
        val root = login.window.decorView
        root.findViewById<EditText>(R.id.login_main_edit_text).setText("tester@example.com")
        root.findViewById<AppCompatCheckBox>(R.id.login_main_check_box).isChecked = true
        root.findViewById<View>(R.id.login_main_button).performClick()
        AppStart.idle(1500)
        root.findViewById<PasswordInputView>(R.id.password_field).editText.setText("Cloud1234")
        root.findViewById<View>(R.id.login_button).performClick()
        AppStart.idle(2000)

        assertEquals("11001", UserManager.getUserInfo()?.userId)
        val main = AppStart.nextActivity()
        assertEquals(MainActivity::class.java, main.javaClass)
        AppStart.idle(2000)
        assertTrue(AppStart.find(main.window.decorView, "Phone 1") != null)

        // Each tab opens its own page; the proxy tab has no page: it opens the share page and Me stays.
        val tabs = (main as MainActivity).binding.tabLayout
        val cells = tabs.getChildAt(0) as ViewGroup
        val shown = listOf("Services", "Buy", "Me", "Proxies", "Home").map { title ->
            (0 until cells.childCount).map { cells.getChildAt(it) }.first { AppStart.find(it, title) != null }.performClick()
            AppStart.idle(300)
            main.supportFragmentManager.findFragmentByTag("f" + main.binding.viewPager.currentItem)!!.javaClass.simpleName
        }
        assertEquals(
            listOf("ValueAddedServicesFragment", "AddCloudPhoneFragment", "MineFragment", "MineFragment", "HomeFragment"),
            shown
        )
    }

    @Test
    fun aWrongPasswordShowsTheServersMessage() {
        TestBackend.start()
        // On a device ActivityThread gives the application; Robolectric leaves that field unset.
        ApplicationHolder.set(app)
        TestStore.open(app)
        UserManager.saveUserInfo(null)
        val root = Robolectric.buildActivity(LoginActivity::class.java).setup().get().window.decorView
        root.findViewById<EditText>(R.id.login_main_edit_text).setText("tester@example.com")
        root.findViewById<AppCompatCheckBox>(R.id.login_main_check_box).isChecked = true
        root.findViewById<View>(R.id.login_main_button).performClick()
        AppStart.idle(1500)
        root.findViewById<PasswordInputView>(R.id.password_field).editText.setText("wrong-password")
        root.findViewById<View>(R.id.login_button).performClick()
        AppStart.idle(1500)

        // The toast carries the server's message in its own text view.
        assertTrue(AppStart.texts(ShadowToast.getLatestToast().view).contains("Incorrect account or password"))
        assertEquals(null, UserManager.getUserInfo())
    }
}
