package com.galtator

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import cn.galtator.cloudphone.MainActivity
import cn.galtator.cloudphone.SplashActivity
import cn.galtator.cloudphone.helper.KVPool
import cn.galtator.cloudphone.helper.TestStore
import com.galtator.user.UserManager
import com.galtator.utils.function.OnSafeClickListener
import com.galtator.utils.function.SafeClickListener
import com.galtator.widget.PasswordInputView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import pers.pslilysm.sdk_library.ApplicationHolder
import java.util.concurrent.TimeUnit

/** Test helper: the app's own start (launcher → consent → password sign-in → MainActivity) for tests of later jobs. */
object AppStart {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Lets delayed posts and background calls (real threads) finish. */
    fun idle(ms: Long) = repeat((ms / 100).toInt()) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        Thread.sleep(50)
    }

    fun find(v: View, text: String): View? {
        if (v is TextView && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
        return null
    }

    fun texts(v: View?, into: MutableList<String> = mutableListOf()): List<String> {
        if (v is TextView) into += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), into)
        return into
    }

    /** Builds the activity that the app last started, with its intent. */
    fun nextActivity(): Activity {
        val intent = shadowOf(app).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The app's click guards keep the last click's time for the whole process; the clock starts again with each test. */
    fun releaseClickGuards() {
        for (guard in listOf(SafeClickListener.SafeClickGuard::class.java, OnSafeClickListener.ClickThrottle::class.java)) {
            guard.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -1_000_000L)
        }
    }

    /** Runs the launcher, accepts the dialogs, signs the seeded tester in and returns MainActivity (Home shown). */
    fun signIn(): MainActivity {
        releaseClickGuards()
        TestBackend.start()
        ApplicationHolder.set(app)
        TestStore.open(app)
        KVPool.isAgreePrivacyPolicy = false
        KVPool.isAgreeNewPrivacyPolicy = false
        UserManager.saveUserInfo(null)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        idle(300)
        find(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.permission_allow))?.let {
            it.performClick()
            idle(300)
        }
        find(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.agree))!!.performClick()
        idle(1500)
        val root = nextActivity().window.decorView
        root.findViewById<EditText>(R.id.login_main_edit_text).setText("tester@example.com")
        root.findViewById<AppCompatCheckBox>(R.id.login_main_check_box).isChecked = true
        root.findViewById<View>(R.id.login_main_button).performClick()
        idle(1500)
        root.findViewById<PasswordInputView>(R.id.password_field).editText.setText("Cloud1234")
        root.findViewById<View>(R.id.login_button).performClick()
        idle(2000)
        val main = nextActivity() as MainActivity
        idle(2000)
        return main
    }

    /** Clicks the bottom tab with this title (Home, Services, Buy, Me) and returns its page's root view. */
    fun openTab(main: MainActivity, title: String): View {
        val cells = main.binding.tabLayout.getChildAt(0) as ViewGroup
        (0 until cells.childCount).map { cells.getChildAt(it) }.first { find(it, title) != null }.performClick()
        idle(300)
        return main.supportFragmentManager.findFragmentByTag("f" + main.binding.viewPager.currentItem)!!.requireView()
    }
}
