package cn.galtator.cloudphone.create

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cn.galtator.cloudphone.activity.wallet.WalletActivity
import cn.galtator.cloudphone.create.cvm.CvmActivity
import cn.galtator.cloudphone.service.vo.UserInfoResponse
import com.blankj.utilcode.util.Utils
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
import standin.backend.StandInBackend

/** Buying a cloud phone from the purchase screen, and the unpaid order in the wallet. */
@RunWith(RobolectricTestRunner::class)
class BuyCloudPhoneTest {

    private val backend: StandInBackend get() = TestBackend.start()

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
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

    private fun FragmentActivity.text(id: Int): String? =
        window.decorView.findViewById<TextView>(id)?.text?.toString()

    @Test
    fun planIsPricedWithTheCouponAndItsOrderStaysUnpaidInTheWallet() {
        val cvm = Robolectric.buildActivity(CvmActivity::class.java, Intent().putExtra(CvmActivity.KEY_GOOD_CHARGE_TYPE, 1))
            .setup().get()
        // Standard, 30 days: 9.90 for one phone.
        waitFor { cvm.text(R.id.purchase_total) == "US$ 9.90" }
        assertEquals("US$ 9.90", cvm.text(R.id.purchase_total))

        cvm.window.decorView.findViewById<View>(R.id.tv_create_now).performClick()
        // The default coupon (1 USD off orders over 5 USD) is taken off the price.
        waitFor { cvm.text(R.id.tv_final_price) == "US$ 8.90" }
        assertEquals("- US$ 1.00", cvm.text(R.id.tv_coupon))
        assertEquals("US$ 8.90", cvm.text(R.id.tv_final_price))

        val ordersBefore = backend.account().orders.size
        cvm.window.decorView.findViewById<View>(R.id.iv_platform).performClick()
        cvm.window.decorView.findViewById<View>(R.id.tv_pay).performClick()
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
