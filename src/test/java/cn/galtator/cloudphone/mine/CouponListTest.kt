package cn.galtator.cloudphone.mine

import android.webkit.WebView
import cn.galtator.cloudphone.webview.WebViewFragment
import com.galtator.AppStart
import com.galtator.AppStart.find
import com.galtator.AppStart.idle
import com.galtator.MainApplication
import com.galtator.TestBackend
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** From the app's start: Me → Coupons opens the coupon list page that the backend's setting names, in the web view. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class CouponListTest {

    @Test
    fun theCouponPageOpensInTheWebView() {
        val backend = TestBackend.start()
        val main = AppStart.signIn()
        find(AppStart.openTab(main, "Me"), "Coupons")!!.performClick()
        val started = shadowOf(RuntimeEnvironment.getApplication())
        AppStart.waitFor { started.peekNextStartedActivity()?.component?.className == WebViewFragment::class.java.name }
        val page = AppStart.nextActivity() as WebViewFragment
        idle(500)
        val web = page.findViewById<WebView>(com.galtator.R.id.web_view)
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith(backend.baseUrl() + "vcpcloud/public/couponPage"))
    }
}
