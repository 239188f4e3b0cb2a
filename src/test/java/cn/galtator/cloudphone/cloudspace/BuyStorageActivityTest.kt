package cn.galtator.cloudphone.cloudspace

import androidx.fragment.app.DialogFragment
import cn.galtator.cloudphone.pay.PayManager
import com.galtator.AppStart
import com.galtator.AppStart.waitFor
import com.galtator.MainApplication
import com.galtator.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Buying cloud storage: choose the goods, pay online from the sheet; the storage order is created and stays unpaid. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class BuyStorageActivityTest {

    @Test
    fun buyingStorageCreatesAnUnpaidStorageOrder() {
        val backend = AppStart.signInQuietly()
        val activity = Robolectric.buildActivity(BuyStorageActivity::class.java).setup().get()
        check(waitFor { activity.beansListAdapter.data.size == 1 })

        activity.binding.actionButton.performClick()
        val tag = "CloudeSpaceBuyDialog_CloudeSpaceBuy"
        check(waitFor { activity.supportFragmentManager.findFragmentByTag(tag) != null })
        val sheet = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
        // The pay methods load into the sheet; the first one is chosen.
        check(waitFor { sheet.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_pay)?.adapter?.itemCount == 5 })
        val ordersBefore = backend.account().orders.size
        sheet.requireView().findViewById<android.view.View>(R.id.btn_confirm).performClick()
        check(waitFor { backend.account().orders.size > ordersBefore })

        val order = backend.account().orders[0]
        assertEquals(500, order.orderPrice)
        assertEquals(3, order.businessType)
        assertEquals(0, order.orderStatus)
        assertFalse(runBlocking { PayManager().checkOrderStatus(order.orderId) })
    }
}
