package cn.galtator.cloudphone.webview

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import cn.galtator.cloudphone.service.ServiceManager
import cn.galtator.cloudphone.service.vo.UserInfoResponse
import com.blankj.utilcode.util.Utils
import com.britenia.ability.foundation.message.eventbus.EventListener
import com.britenia.ability.foundation.message.eventbus.EventMessage
import com.britenia.ability.foundation.message.eventbus.MessageBus
import com.galtator.AppStart
import com.galtator.AppStart.waitFor
import com.galtator.TestBackend
import com.galtator.user.UserManager
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewFragmentTest {

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        TestBackend.start()
    }

    @Test
    fun captchaPageFromTheBackendLoadsAndItsBridgeCallsAreAnswered() {
        val backend = TestBackend.start()
        val token = backend.signIn()
        UserManager.setCurrentUser(UserInfoResponse.DataBean().apply {
            this.token = token
            userId = backend.account().user.userId
        })
        val pageUrl = ServiceManager.webBaseUrl + "captcha"
        // The page the web view opens comes from the backend; its button hands the answer to the bridge.
        assertTrue(URL(pageUrl).readText().contains("JSInterface.setCaptchaVerifyParam("))

        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewFragment::class.java)
            .putExtra(WebViewFragment.EXTRA_URL, pageUrl)
            .putExtra(WebViewFragment.EXTRA_TITLE, "Captcha")
        val activity = Robolectric.buildActivity(WebViewFragment::class.java, intent).setup().get()
        val web = shadowOf(activity.binding.webView)
        waitFor { web.lastLoadedUrl != null }
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.startsWith("$pageUrl?timestamp="))
        assertTrue(activity.binding.webView.settings.javaScriptEnabled)

        val bridge = web.getJavascriptInterface("JSInterface") as JSInterface
        assertEquals(token, bridge.getAppToken())
        assertEquals(backend.account().user.userId, bridge.getUserId())

        val received = mutableListOf<EventMessage>()
        val subscription = MessageBus.getInstance().register(object : EventListener {
            override fun onMessage(eventMsg: EventMessage?) {
                received += eventMsg!!
            }
        }).addAction("webVerify").subscribe()
        bridge.setCaptchaVerifyParam("standin-captcha-1")
        waitFor { received.isNotEmpty() }
        subscription.unsubscribe()
        assertEquals("standin-captcha-1", received.single().getString("captchaVerifyParam"))
        assertTrue(activity.isFinishing)
    }

    /** From the app's start: Me → Help loads the backend's help page, whose bridge calls set the title and read the user. */
    @Test
    fun helpPageFromTheMeTabLoadsFromTheBackend() {
        val main = AppStart.signIn()
        AppStart.find(AppStart.openTab(main, "Me"), "Help")!!.performClick()
        val activity = AppStart.nextActivity() as WebViewFragment
        AppStart.idle(500)
        val web = shadowOf(activity.binding.webView)
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.startsWith(ServiceManager.webBaseUrl + "help?timestamp="))
        assertTrue(URL(web.lastLoadedUrl).readText().contains("JSInterface.setToolbar('Help center'"))
        val bridge = web.getJavascriptInterface("JSInterface") as JSInterface
        bridge.setToolbar("Help center", "", "")
        AppStart.idle(200)
        assertEquals("Help center", activity.binding.urlText.text.toString())
        assertEquals(UserManager.currentUser!!.userId, bridge.getUserId())
    }

    /** On the help page, a link to another site opens outside the app, away from the bridge; one to the page's own host loads here. */
    @Test
    fun aLinkToAnotherSiteOpensOutsideTheWebView() {
        AppStart.signInQuietly()
        WebViewFragment.start(RuntimeEnvironment.getApplication(), url = "https://www.portal.example/help")
        val view = (AppStart.nextActivity() as WebViewFragment).binding.webView
        waitFor { shadowOf(view).lastLoadedUrl != null }
        assertTrue(shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, "https://elsewhere.example/page"))
        assertTrue(shadowOf(view).lastLoadedUrl.startsWith(ServiceManager.webBaseUrl + "help?timestamp="))
        val outside = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, outside.action)
        assertEquals("https://elsewhere.example/page", outside.dataString)
        shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, ServiceManager.webBaseUrl + "shop/list")
        assertEquals(ServiceManager.webBaseUrl + "shop/list", shadowOf(view).lastLoadedUrl)
    }

    /** The same on the captcha sheet of the sign-in pages. */
    @Test
    fun aLinkOnTheCaptchaSheetToAnotherSiteOpensOutsideIt() {
        AppStart.signInQuietly()
        DialogWebViewFragment.start(RuntimeEnvironment.getApplication(), url = "https://web.example/captcha")
        val view = (AppStart.nextActivity() as DialogWebViewFragment).binding.webView
        waitFor { shadowOf(view).lastLoadedUrl != null }
        assertTrue(shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, link("https://elsewhere.example/page")))
        assertTrue(shadowOf(view).lastLoadedUrl.startsWith(ServiceManager.webBaseUrl + "captcha?timestamp="))
        val outside = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, outside.action)
        assertEquals("https://elsewhere.example/page", outside.dataString)
        shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, link(ServiceManager.webBaseUrl + "help"))
        assertEquals(ServiceManager.webBaseUrl + "help", shadowOf(view).lastLoadedUrl)
    }

    private fun link(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
