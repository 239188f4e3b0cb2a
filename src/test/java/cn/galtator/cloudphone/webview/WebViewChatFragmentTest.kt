package cn.galtator.cloudphone.webview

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
}
