package cn.galtator.cloudphone.cloudspace

import android.os.Looper
import androidx.fragment.app.DialogFragment
import cn.galtator.cloudphone.pay.PayManager
import cn.galtator.cloudphone.service.vo.UserInfoResponse
import com.blankj.utilcode.util.Utils
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.TestBackend
import com.galtator.user.UserManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Buying cloud storage: choose the goods, pay online from the sheet; the storage order is created and stays unpaid. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class BuyStorageActivityTest {

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
        check(done()) { "timed out" }
    }

    @Test
    fun buyingStorageCreatesAnUnpaidStorageOrder() {
        val backend = TestBackend.start()
        Utils.init(RuntimeEnvironment.getApplication())
        UserManager.setCurrentUser(UserInfoResponse.DataBean().apply {
            token = backend.signIn()
            userId = backend.account().user.userId
        })
        val activity = Robolectric.buildActivity(BuyStorageActivity::class.java).setup().get()
        waitFor { activity.beansListAdapter.data.size == 1 }

        activity.binding.actionButton.performClick()
        val tag = "CloudeSpaceBuyDialog_CloudeSpaceBuy"
        waitFor { activity.supportFragmentManager.findFragmentByTag(tag) != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
        // The pay methods load into the sheet; the first one is chosen.
        waitFor { sheet.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_pay)?.adapter?.itemCount == 2 }
        val ordersBefore = backend.account().orders.size
        sheet.requireView().findViewById<android.view.View>(R.id.btn_confirm).performClick()
        waitFor { backend.account().orders.size > ordersBefore }

        val order = backend.account().orders[0]
        assertEquals(500, order.orderPrice)
        assertEquals(3, order.businessType)
        assertEquals(0, order.orderStatus)
        assertFalse(runBlocking { PayManager().checkOrderStatus(order.orderId) })
    }
}
