package cn.galtator.cloudphone.home

import android.view.View
import cn.galtator.cloudphone.activity.CvmElfActivity
import com.galtator.AppStart
import com.galtator.MainApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The home page reached from the app's start (launcher → sign-in → MainActivity), against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class HomeFragmentTest {

    /** Clicks the nearest view (itself or a parent) that listens for clicks, as a finger on the row would. */
    private fun tap(v: View) {
        var at: View = v
        while (!at.hasOnClickListeners()) at = at.parent as View
        at.performClick()
    }

    @Test
    fun tappingAPhoneOpensItsPlayer() {
        val main = AppStart.signIn()
        val home = AppStart.openTab(main, "Home")
        tap(AppStart.find(home, "Phone 1")!!)
        AppStart.idle(1500)
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(CvmElfActivity::class.java.name, started.component!!.className)
        @Suppress("DEPRECATION")
        val extra = started.getParcelableExtra<CvmElfActivity.InExtra>("_extra_")!!
        assertEquals("Phone 1", extra.currPod!!.padName)
    }
}
