package cn.galtator.cloudphone.box

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galtator.AppStart
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * From the app's start: Me → Manage boxes → a box's buy button → the spec picked by default → pay on the shared pay
 * screen: the order is made through the chosen method and stays unpaid.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class BoxGoodsPayActivityTest {

    @Test
    fun aBoxSpecPaidThroughAMethodLeavesAnUnpaidOrder() {
        val backend = TestBackend.start()
        val main = AppStart.signIn()
        AppStart.find(AppStart.openTab(main, "Me"), "Manage boxes")!!.performClick()
        val manager = AppStart.nextActivity()
        AppStart.idle(2000)
        check(AppStart.waitFor { manager.findViewById<RecyclerView>(R.id.boxRecyclerView).getChildAt(0)?.findViewById<View>(R.id.x) != null }) { "Manage boxes lists the boxes" }
        manager.findViewById<RecyclerView>(R.id.boxRecyclerView).getChildAt(0).findViewById<View>(R.id.x).performClick()
        val goods = AppStart.nextActivity() as BoxGoodsActivity
        AppStart.idle(1500)
        // Before its price is in, Pay orders at once without the pay screen.
        check(AppStart.waitFor { goods.binding.priceText.text.isNotEmpty() }) { "the box goods show their price" }
        goods.binding.tvPayNow.performClick()
        val pay = AppStart.nextActivity() as BoxGoodsPayActivity
        AppStart.idle(1500)
        check(AppStart.waitFor { (pay.binding.goodsList.adapter?.itemCount ?: 0) > 0 }) { "the pay screen shows its pay methods" }

        val ordersBefore = backend.account().orders.size
        pay.binding.submitButton.performClick()
        AppStart.idle(1500)
        assertEquals(ordersBefore + 1, backend.account().orders.size)
        val order = backend.account().orders[0]
        assertEquals("Box", order.goodName)
        assertEquals(0, order.orderStatus)
    }
}
