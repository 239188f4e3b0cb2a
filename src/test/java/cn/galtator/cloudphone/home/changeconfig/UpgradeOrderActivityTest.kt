package cn.galtator.cloudphone.home.changeconfig

import android.app.Activity
import android.content.Intent
import cn.galtator.cloudphone.helper.EXTRA_KEY
import cn.galtator.cloudphone.create.request.CreatePreorderRequest
import cn.galtator.cloudphone.service.ServiceManager
import com.galtator.AppStart
import com.galtator.AppStart.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A paid pre-order is upgraded to another configuration: price, pay from the balance, then the list after payment. */
@RunWith(RobolectricTestRunner::class)
class UpgradeOrderActivityTest {

    @Test
    fun aPaidPreOrderIsUpgradedToTheOtherConfiguration() {
        val backend = AppStart.signInQuietly()
        // Two Standard phones for 30 days, pre-ordered and paid by the test.
        val preOrderId = runBlocking {
            ServiceManager.service.createCloudPreOrder(CreatePreorderRequest(101, 2, 1001, 1980)).data!!.orderId
        }
        assertTrue(backend.markPaid(preOrderId))

        val upgrade = Robolectric.buildActivity(UpgradeOrderActivity::class.java).setup().get()
        // The amount to pay appears once the orders, the target configurations and the price have loaded.
        waitFor { upgrade.binding.statusText.text.startsWith("US$") }
        upgrade.binding.btnPay.performClick()
        val payIntent = shadowOf(upgrade).nextStartedActivity
        assertEquals(PreOrderConfigPayActivity::class.java.name, payIntent.component?.className)

        val pay = Robolectric.buildActivity(PreOrderConfigPayActivity::class.java, payIntent).setup().get()
        assertEquals(12, pay.payInfo!!.configId)
        waitFor { pay.payData.isNotEmpty() }
        pay.binding.hintText.performClick()
        pay.binding.submitButton.performClick()
        waitFor { pay.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(pay).resultCode)

        // The upgrade order stays unpaid until the test marks it paid; then the list shows the new configuration.
        val order = backend.account().orders.first { it.goodName == "Configuration upgrade" }
        assertEquals(0, order.orderStatus)
        assertEquals(2 * (1990 - 990), order.payPrice)
        backend.markPaid(order.orderId)
        val preOrder = runBlocking { ServiceManager.service.listProOrders() }.data!!.first { it.proBuyOrderId == preOrderId }
        assertEquals(12, preOrder.configId)
        assertEquals("Pro", preOrder.configName)
        // The phones the pre-order made leave the stand-in again (other tests count the seeded four).
        backend.account().pads.removeIf { it.padCode in backend.account().orders.first { it.orderId == preOrderId }.padCodes }
    }

    @Test
    fun aRefusedUpgradeOrderClosesTheLoadingAndKeepsThePageOpen() {
        AppStart.signInQuietly()
        // The pre-order is not one of the account's paid ones, so the server refuses the order.
        val extra = PreOrderConfigPayActivity.PayInfoExtra(12, listOf(0), "1.00")
        val intent = Intent(RuntimeEnvironment.getApplication(), PreOrderConfigPayActivity::class.java).putExtra(EXTRA_KEY, extra)
        val pay = Robolectric.buildActivity(PreOrderConfigPayActivity::class.java, intent).setup().get()
        waitFor { pay.payData.isNotEmpty() }
        pay.binding.hintText.performClick()
        pay.binding.submitButton.performClick()
        assertTrue(waitFor(5_000) { "No such pre-order." in AppStart.texts(ShadowToast.getLatestToast()?.view) && !pay.isLoadingShown() })
        assertFalse(pay.isFinishing)
    }
}
