package cn.galtator.cloudphone.pay

import android.os.Looper
import android.view.View
import android.widget.EditText
import cn.galtator.cloudphone.activity.wallet.WalletActivity
import cn.galtator.cloudphone.service.vo.UserInfoResponse
import com.blankj.utilcode.util.Utils
import com.galtator.R
import com.galtator.TestBackend
import com.galtator.user.UserManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.StandInBackend

/** Topping up the wallet: the recharge order is created and stays unpaid. */
@RunWith(RobolectricTestRunner::class)
class RechargeTest {

    private val backend: StandInBackend get() = TestBackend.start()

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        UserManager.setCurrentUser(UserInfoResponse.DataBean().apply {
            token = backend.signIn()
            userId = backend.account().user.userId
        })
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun rechargeCreatesAnUnpaidOrderForTheAmount() {
        val wallet = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        wallet.window.decorView.findViewById<View>(R.id.btnRecharge).performClick()
        waitFor { wallet.window.decorView.findViewById<EditText>(R.id.et_amount)?.text?.isNotEmpty() == true }
        wallet.window.decorView.findViewById<EditText>(R.id.et_amount).setText("12.5")
        val ordersBefore = backend.account().orders.size
        wallet.window.decorView.findViewById<View>(R.id.tv_charge).performClick()
        waitFor { backend.account().orders.size > ordersBefore }

        val order = backend.account().orders[0]
        assertEquals(1250, order.orderPrice)
        assertEquals(0, order.orderStatus)
        // Read back through the pay engine: the order is not paid.
        assertFalse(runBlocking { PayManager().checkOrderStatus(order.orderId) })
    }

    @Test
    fun anAmountUnderOneIsRefused() {
        val wallet = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        wallet.window.decorView.findViewById<View>(R.id.btnRecharge).performClick()
        waitFor { wallet.window.decorView.findViewById<EditText>(R.id.et_amount) != null }
        wallet.window.decorView.findViewById<EditText>(R.id.et_amount).setText("0.5")
        val ordersBefore = backend.account().orders.size
        wallet.window.decorView.findViewById<View>(R.id.tv_charge).performClick()
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(ordersBefore, backend.account().orders.size)
    }
}
