package com.galtator

import android.app.Activity
import android.app.Application
import android.content.ContextWrapper
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.test.platform.app.InstrumentationRegistry
import cn.galtator.cloudphone.MainActivity
import cn.galtator.cloudphone.SplashActivity
import cn.galtator.cloudphone.activity.CvmElfActivity
import cn.galtator.cloudphone.dialog.ActivityDialog
import cn.galtator.cloudphone.home.HomeFragment
import com.galtator.bean.cvm.CloudVM
import cn.galtator.cloudphone.helper.KVPool
import cn.galtator.cloudphone.helper.TestStore
import cn.galtator.cloudphone.service.vo.UserInfoResponse
import com.blankj.utilcode.util.Utils
import com.britenia.ability.foundation.message.eventbus.BaseSubscriber
import com.galtator.user.UserManager
import com.galtator.utils.function.OnSafeClickListener
import com.galtator.utils.function.SafeClickListener
import com.galtator.widget.PasswordInputView
import org.greenrobot.eventbus.EventBus
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import pers.pslilysm.sdk_library.ApplicationHolder
import standin.backend.StandInBackend
import java.util.concurrent.TimeUnit

/** Test helper: the app's own start (launcher → consent → password sign-in → MainActivity) for tests of later jobs. */
object AppStart {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Activities started since a test first called this helper; Robolectric never ends those of earlier tests. */
    private val started = mutableListOf<Activity>()
    private val watched = mutableSetOf<Application>()

    private fun watch() {
        if (!watched.add(app)) return
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) { started += activity }
            override fun onActivityDestroyed(activity: Activity) { started -= activity }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
        })
    }

    /** The activity an event-bus subscriber (or its listener) belongs to: itself, a fragment's host or a view's. */
    private fun ownerOf(subscriber: Any?): Activity? = when (subscriber) {
        is BaseSubscriber -> ownerOf(subscriber.listener)
        is Activity -> subscriber
        is Fragment -> subscriber.activity
        is View -> generateSequence(subscriber.context) { (it as? ContextWrapper)?.baseContext }.firstOrNull { it is Activity } as Activity?
        else -> null
    }

    private fun subscribers(): List<Any> {
        val bus = EventBus.getDefault()
        val field = EventBus::class.java.getDeclaredField("typesBySubscriber").apply { isAccessible = true }
        return synchronized(bus) { (field.get(bus) as Map<*, *>).keys.filterNotNull() }
    }

    /**
     * Ends (pause, stop, destroy) the activities that earlier tests left open (those started under this helper and
     * those still subscribed to the app's event bus), so their pages no longer take the app's events or poll the
     * backend; drops what they left subscribed; then starts watching this test's activities.
     */
    fun closeEarlierScreens() {
        // A background call of an earlier test may have posted its answer to this test's main looper; it runs now.
        runCatching { ShadowLooper.idleMainLooper() }.onFailure { println("[AppStart] left by an earlier test: $it") }
        fun earlier(activity: Activity?) = activity != null && activity.application !== app
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        for (activity in (started + subscribers().map(::ownerOf)).filter(::earlier).distinct()) {
            val state = (activity!! as? LifecycleOwner)?.lifecycle?.currentState ?: Lifecycle.State.RESUMED
            if (state.isAtLeast(Lifecycle.State.RESUMED)) runCatching { instrumentation.callActivityOnPause(activity) }
            if (state.isAtLeast(Lifecycle.State.STARTED)) runCatching { instrumentation.callActivityOnStop(activity) }
            if (state != Lifecycle.State.DESTROYED) runCatching { instrumentation.callActivityOnDestroy(activity) }
                .onFailure { println("[AppStart] closing ${activity.javaClass.simpleName}: $it") }
        }
        started.removeAll(::earlier)
        for (subscriber in subscribers()) {
            val fragment = (subscriber as? BaseSubscriber)?.listener ?: subscriber
            if (earlier(ownerOf(subscriber)) || fragment is Fragment && fragment.activity == null) EventBus.getDefault().unregister(subscriber)
        }
        watched.removeAll { it !== app }
        watch()
    }

    /** Lets delayed posts and background calls (real threads) finish. */
    fun idle(ms: Long) = repeat((ms / 100).toInt()) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        Thread.sleep(50)
    }

    /** Turns the main looper and sleeps (as [idle]) until [done] or [timeoutMs] have passed; returns done(). */
    fun waitFor(timeoutMs: Long = 30_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < end) idle(100)
        return done()
    }

    /** Signs the seeded tester in without the app's screens ([more] sets further fields), for tests that start one screen. */
    fun signInQuietly(more: UserInfoResponse.DataBean.() -> Unit = {}): StandInBackend {
        closeEarlierScreens()
        releaseClickGuards()
        val backend = TestBackend.start()
        Utils.init(app)
        ApplicationHolder.set(app)
        TestStore.open(app)
        UserManager.setCurrentUser(UserInfoResponse.DataBean().apply {
            token = backend.signIn()
            userId = backend.account().user.userId
            more()
        })
        return backend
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
        watch()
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

    /** Runs the launcher, accepts the dialogs, signs the seeded tester in, closes the activity popup and returns MainActivity (Home shown). */
    fun signIn(): MainActivity {
        closeEarlierScreens()
        releaseClickGuards()
        val seen = TestBackend.start().calls().size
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
        // The main page's activity popup (when one is due) comes up once its list is answered; it is closed, as a person would.
        waitFor(10_000) { TestBackend.start().calls().drop(seen).any { it.contains("vpopDialog/getUserVpopDialog") } }
        idle(300)
        ShadowDialog.getShownDialogs().filterIsInstance<ActivityDialog>().forEach { it.dismiss() }
        // Home's phones come by a request of their own; the taps that follow sign-in need them.
        val home = main.supportFragmentManager.findFragmentByTag("f0") as HomeFragment
        check(waitFor { home.adapterItems.any { it is CloudVM } }) { "Home lists the phones" }
        return main
    }

    /** Opens Home's phone [padName] as its row's tap does (enterDevice builds the screen's intent) and starts the streaming screen. */
    fun openStream(main: MainActivity, padName: String): ActivityController<CvmElfActivity> {
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        home.enterDevice(home.homeViewModel.groupList.value!!.flatMap { it.currUserPads }.first { it.padName == padName }, null)
        idle(2000)
        val intent = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className == CvmElfActivity::class.java.name }
        return Robolectric.buildActivity(CvmElfActivity::class.java, intent).setup()
    }

    /** Clicks the bottom tab with this title (Home, Services, Buy, Me) and returns its page's root view. */
    fun openTab(main: MainActivity, title: String): View {
        val cells = main.binding.tabLayout.getChildAt(0) as ViewGroup
        (0 until cells.childCount).map { cells.getChildAt(it) }.first { find(it, title) != null }.performClick()
        idle(300)
        return main.supportFragmentManager.findFragmentByTag("f" + main.binding.viewPager.currentItem)!!.requireView()
    }
}
