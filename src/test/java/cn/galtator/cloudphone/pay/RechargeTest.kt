package cn.galtator.cloudphone.pay

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import cn.galtator.cloudphone.service.vo.UserInfoResponse
import cn.galtator.cloudphone.widget.ChargeDialog
import com.blankj.utilcode.util.Utils
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.TestBackend
import com.galtator.user.UserManager
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import pers.pslilysm.sdk_library.ApplicationHolder
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.StandInBackend

/** Topping up the wallet from the recharge sheet: the recharge order is created and stays unpaid. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class RechargeTest {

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

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the recharge sheet the way the wallet's recharge button does. */
    private fun openRecharge(): ChargeDialog {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = ChargeDialog(activity, "")
        XPopup.Builder(activity).asCustom(sheet).show()
        return sheet
    }

    private fun ChargeDialog.view(id: Int): View? = popupImplView.findViewById(id)

    @Test
    fun rechargeCreatesAnUnpaidOrderForTheAmount() {
        val sheet = openRecharge()
        // The pay methods load and the first one is chosen.
        waitFor { (sheet.view(R.id.rv_pay_method) as? androidx.recyclerview.widget.RecyclerView)?.adapter?.itemCount == 2 }
        (sheet.view(R.id.et_amount) as EditText).setText("12.5")
        val ordersBefore = backend.account().orders.size
        sheet.view(R.id.tv_charge)!!.performClick()
        waitFor { backend.account().orders.size > ordersBefore }

        val order = backend.account().orders[0]
        assertEquals(1250, order.orderPrice)
        assertEquals(0, order.orderStatus)
        // Read back through the pay engine: the order is not paid.
        assertFalse(runBlocking { PayManager().checkOrderStatus(order.orderId) })
    }

    @Test
    fun anAmountUnderOneIsRefused() {
        val sheet = openRecharge()
        waitFor { sheet.view(R.id.et_amount) != null }
        (sheet.view(R.id.et_amount) as EditText).setText("0.5")
        val ordersBefore = backend.account().orders.size
        sheet.view(R.id.tv_charge)!!.performClick()
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(ordersBefore, backend.account().orders.size)
    }
}
