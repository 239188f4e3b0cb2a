package cn.galtator.cloudphone.webview

import android.content.Intent
import cn.galtator.cloudphone.service.ServiceManager
import com.galtator.AppStart
import com.galtator.MainApplication
import com.galtator.user.UserManager
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** From the app's start: Me → Customer service sheet → Online customer service opens the support chat page of the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class WebViewChatFragmentTest {

    @Test
    fun theCustomerServiceSheetOpensTheSupportChat() {
        val main = AppStart.signIn()
        AppStart.find(AppStart.openTab(main, "Me"), "Customer service")!!.performClick()
        AppStart.idle(500)
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        // The sheet's row (the label's parent) takes the click.
        var row = AppStart.find(sheet, "Online customer service")!!
        while (!row.hasOnClickListeners()) row = row.parent as android.view.View
        row.performClick()
        val chat = AppStart.nextActivity() as WebViewChatFragment
        AppStart.idle(500)
        val web = shadowOf(chat.binding.webView)
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.startsWith(ServiceManager.webBaseUrl + "chat?timestamp="))
        assertTrue(URL(web.lastLoadedUrl).readText().contains("JSInterface.getUserId()"))
        val bridge = web.getJavascriptInterface("JSInterface") as JSInterface
        assertEquals(UserManager.currentUser!!.userId, bridge.getUserId())
    }

    /** In the support chat, a link to another site opens outside the app, away from the bridge; one to the chat's own host loads here. */
    @Test
    fun aLinkToAnotherSiteOpensOutsideTheChat() {
        AppStart.signInQuietly()
        WebViewChatFragment.start(RuntimeEnvironment.getApplication(), url = "https://support.example/chat")
        val view = (AppStart.nextActivity() as WebViewChatFragment).binding.webView
        AppStart.waitFor { shadowOf(view).lastLoadedUrl != null }
        assertTrue(shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, "https://elsewhere.example/page"))
        assertTrue(shadowOf(view).lastLoadedUrl.startsWith(ServiceManager.webBaseUrl + "chat?timestamp="))
        val outside = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, outside.action)
        assertEquals("https://elsewhere.example/page", outside.dataString)
        shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, ServiceManager.webBaseUrl + "help")
        assertEquals(ServiceManager.webBaseUrl + "help", shadowOf(view).lastLoadedUrl)
    }
}
