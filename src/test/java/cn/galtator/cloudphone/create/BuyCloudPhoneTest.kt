package cn.galtator.cloudphone.create

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cn.galtator.cloudphone.activity.wallet.WalletActivity
import cn.galtator.cloudphone.create.cvm.fragment.ComboFragment
import cn.galtator.cloudphone.service.vo.UserInfoResponse
import com.blankj.utilcode.util.Utils
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.TestBackend
import com.galtator.user.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import pers.pslilysm.sdk_library.ApplicationHolder
import standin.backend.StandInBackend

/**
 * Buying a cloud phone from the monthly purchase page, and the unpaid order in the wallet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class BuyCloudPhoneTest {

    private val backend: StandInBackend get() = TestBackend.start()

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        ApplicationHolder.set(RuntimeEnvironment.getApplication())
        UserManager.setCurrentUser(UserInfoResponse.DataBean().apply {
            token = backend.signIn()
            userId = backend.account().user.userId
        })
    }

    /** Lets the main looper and the IO replies run until [done] holds (or 10 s pass). */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun View.text(id: Int): String? = findViewById<TextView>(id)?.text?.toString()

    /** The pay sheet's window (the sheets open in their own window over the page). */
    private fun sheet(): View? = ShadowDialog.getLatestDialog()?.window?.decorView

    @Test
    fun planIsPricedWithTheCouponAndItsOrderStaysUnpaidInTheWallet() {
        // The purchase screen's monthly page (page 0 of CvmActivity), monthly charging.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = ComboFragment().apply { arguments = Bundle().apply { putInt("key_cloud_good_charge_type", 1) } }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val root = host.window.decorView
        // Standard, 30 days: 9.90 for one phone.
        waitFor { root.text(R.id.purchase_total) == "US$ 9.90" }
        assertEquals("US$ 9.90", root.text(R.id.purchase_total))

        root.findViewById<View>(R.id.tv_create_now).performClick()
        // The default coupon (1 USD off orders over 5 USD) is taken off the price.
        waitFor { sheet()?.text(R.id.tv_final_price) == "US$ 8.90" }
        assertEquals("- US$ 1.00", sheet()?.text(R.id.tv_coupon))
        assertEquals("US$ 8.90", sheet()?.text(R.id.tv_final_price))

        val ordersBefore = backend.account().orders.size
        sheet()!!.findViewById<View>(R.id.iv_platform).performClick()
        sheet()!!.findViewById<View>(R.id.tv_pay).performClick()
        waitFor { backend.account().orders.size > ordersBefore }
        val order = backend.account().orders[0]
        assertEquals(0, order.orderStatus)

        // The wallet's cloud-phone orders list the new order as pending.
        val wallet = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        wallet.window.decorView.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        waitFor { listed(wallet, order.orderId) }
        assertTrue(listed(wallet, order.orderId))
        assertTrue(listed(wallet, wallet.getString(R.string.status_pending)))
    }

    private fun listed(activity: FragmentActivity, text: String): Boolean {
        val found = arrayListOf<View>()
        activity.window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.isNotEmpty()
    }
}
