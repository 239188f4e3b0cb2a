package cn.galtator.cloudphone.home

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.galtator.AppStart
import com.galtator.R
import com.galtator.TestBackend
import com.galtator.pro.view.NumberEditView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Proxy jobs run from the app's start: launcher → sign-in → Services tab → Static IP → the proxy screens. */
@RunWith(RobolectricTestRunner::class)
class ValueAddedFromStartTest {

    private fun openProxyList(): FragmentActivity {
        val page = AppStart.openTab(AppStart.signIn(), "Services")
        page.findViewById<View>(R.id.first_item).performClick()
        AppStart.idle(300)
        return (AppStart.nextActivity() as FragmentActivity).also { AppStart.idle(1500) }
    }

    /** Clicks the nearest clickable view around the given text. */
    private fun click(root: View, text: String) {
        var view: View? = AppStart.find(root, text)
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        AppStart.idle(1500)
    }

    @Test
    fun staticAndRotatingListsShowTheAccountsProxies() {
        val list = openProxyList()
        assertTrue(AppStart.texts(list.window.decorView).contains("203.0.113.20"))
        click(list.window.decorView, "Rotating")
        // The rotating page shows the traffic balance of the account.
        assertTrue(AppStart.texts(list.window.decorView).contains("4.00GB"))
    }

    @Test
    fun boughtStaticProxiesLeaveAnUnpaidOrder() {
        val backend = TestBackend.start()
        val list = openProxyList()
        click(list.window.decorView, "Buy proxies")
        val buy = AppStart.nextActivity() as FragmentActivity
        AppStart.idle(1500)
        val page = buy.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<BuyProxyFragment>().single().requireView()
        page.findViewById<NumberEditView>(R.id.numberEditView).editText.setText("2")
        AppStart.idle(800)
        page.findViewById<View>(R.id.confirmButton).performClick()
        AppStart.idle(800)
        val ordersBefore = backend.account().orders.size
        val checkout = buy.supportFragmentManager.fragments.filterIsInstance<IpBuyDialog>().single()
        checkout.requireView().findViewById<View>(R.id.btn_confirm).performClick()
        AppStart.idle(1500)

        val order = backend.account().orders.let { it.take(it.size - ordersBefore) }.single()
        assertEquals(2, order.goodNum)
        assertEquals(0, order.orderStatus)
    }
}
