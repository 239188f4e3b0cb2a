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
        manager.findViewById<RecyclerView>(R.id.boxRecyclerView).getChildAt(0).findViewById<View>(R.id.x).performClick()
        val goods = AppStart.nextActivity() as BoxGoodsActivity
        AppStart.idle(1500)
        goods.binding.tvPayNow.performClick()
        val pay = AppStart.nextActivity() as BoxGoodsPayActivity
        AppStart.idle(1500)

        val ordersBefore = backend.account().orders.size
        pay.binding.submitButton.performClick()
        AppStart.idle(1500)
        assertEquals(ordersBefore + 1, backend.account().orders.size)
        val order = backend.account().orders[0]
        assertEquals("Box", order.goodName)
        assertEquals(0, order.orderStatus)
    }
}
