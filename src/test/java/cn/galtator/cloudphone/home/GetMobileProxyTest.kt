package cn.galtator.cloudphone.home

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.galtator.AppStart
import com.galtator.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GetMobileProxyTest {

    @Test
    fun confirmingCreatesTheMobileProxiesAndReturnsOk() {
        val backend = AppStart.signInQuietly()
        val before = backend.account().proxies.count { it.kind == "mobile" }
        val controller = Robolectric.buildActivity(GetMobileProxyActivity::class.java).setup()
        val activity = controller.get()
        activity.findViewById<EditText>(R.id.Q7).setText("2")
        activity.findViewById<EditText>(R.id.aG).setText("for the shop")
        activity.findViewById<View>(R.id.kH).performClick()
        AppStart.waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(before + 2, backend.account().proxies.count { it.kind == "mobile" })
    }
}
