package cn.galtator.cloudphone.create

import android.view.View
import android.widget.TextView
import cn.galtator.cloudphone.activity.wallet.WalletActivity
import cn.galtator.cloudphone.create.cvm.CvmActivity
import cn.galtator.cloudphone.webview.WebViewFragment
import com.galtator.AppStart
import com.galtator.AppStart.find
import com.galtator.AppStart.waitFor
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * From the app's start: a plan of the Buy tab is bought with the coupon, its checkout ends unpaid, the wallet lists the
 * order as pending, and once paid its details list the phone it made.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class BuyCloudPhoneTest {

    private fun View.text(id: Int): String? = findViewById<TextView>(id)?.text?.toString()

    /** The pay sheet's window (the sheets open in their own window over the page). */
    private fun sheet(): View = ShadowDialog.getLatestDialog()!!.window!!.decorView

    @Test
    fun aPlanIsPricedWithTheCouponAndItsOrderStaysUnpaidInTheWallet() {
        val backend = TestBackend.start()
        val main = AppStart.signIn()
        val buy = AppStart.openTab(main, "Buy")
        waitFor { find(buy, "Standard") != null }
        assertNotNull(find(buy, "4 cores, 8 GB, 64 GB storage"))
        // The Standard plan's card opens the purchase screen, Standard for 30 days: 9.90 for one phone.
        (find(buy, "Standard")!!.parent.parent as View).performClick()
        val cvm = AppStart.nextActivity() as CvmActivity
        val page = cvm.window.decorView
        waitFor { page.text(R.id.purchase_total) == "US$ 9.90" }
        assertEquals("US$ 9.90", page.text(R.id.purchase_total))

        // The default coupon (1 USD off orders over 5 USD) is taken off the price.
        page.findViewById<View>(R.id.tv_create_now).performClick()
        waitFor { sheet().text(R.id.tv_final_price) == "US$ 8.90" }
        assertEquals("- US$ 1.00", sheet().text(R.id.tv_coupon))
        assertEquals("US$ 8.90", sheet().text(R.id.tv_final_price))

        val ordersBefore = backend.account().orders.size
        sheet().findViewById<View>(R.id.iv_platform).performClick()
        sheet().findViewById<View>(R.id.tv_pay).performClick()
        waitFor { backend.account().orders.size > ordersBefore }
        val order = backend.account().orders[0]
        // The order goes to its checkout in the web view, and nothing pays it.
        val started = shadowOf(RuntimeEnvironment.getApplication())
        waitFor { started.peekNextStartedActivity()?.component?.className == WebViewFragment::class.java.name }
        assertEquals(WebViewFragment::class.java.name, started.nextStartedActivity.component!!.className)
        assertEquals(0, order.orderStatus)

        // Me → Wallet → Cloud phones lists the new order as pending.
        val me = AppStart.openTab(main, "Me")
        find(me, "Wallet")!!.performClick()
        val wallet = AppStart.nextActivity() as WalletActivity
        (find(wallet.window.decorView, "Cloud phones")!!.parent as View).performClick()
        waitFor { find(wallet.window.decorView, order.orderId) != null }
        var row = find(wallet.window.decorView, order.orderId)!!
        while (row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as View
        assertNotNull(find(row, wallet.getString(R.string.status_pending)))

        // Once paid (the test's own call), the order's quantity opens the list of the phones it made.
        backend.markPaid(order.orderId)
        row.findViewById<View>(R.id.expire_time).performClick()
        val phone = "Device ID: " + order.padCodes[0]
        waitFor { find(sheet(), phone) != null }
        assertNotNull(find(sheet(), phone))
        // Its phone and the paid order are taken off again: other tests count the seeded phones and paid orders.
        backend.account().pads.removeIf { it.padCode in order.padCodes }
        backend.account().orders.remove(order)
    }
}
