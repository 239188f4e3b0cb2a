package cn.galtator.cloudphone.pay

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.mine.adapter.PayMethodAdapter
import cn.galtator.cloudphone.widget.ChargeDialog
import com.galtator.AppStart
import com.galtator.AppStart.find
import com.galtator.AppStart.idle
import com.galtator.AppStart.waitFor
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.TestBackend
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.backend.Account
import standin.backend.StandInBackend

/** Topping up the wallet from the recharge sheet: the recharge order is created and stays unpaid. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class RechargeTest {

    private val backend: StandInBackend get() = TestBackend.start()

    @Before
    fun setUp() {
        AppStart.signInQuietly()
    }

    /** Opens the recharge sheet the way the wallet's recharge button does. */
    private fun openRecharge(): ChargeDialog {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = ChargeDialog(activity, "")
        XPopup.Builder(activity).asCustom(sheet).show()
        return sheet
    }

    private fun ChargeDialog.view(id: Int): View? = popupImplView.findViewById(id)

    /** Me → Top up with [amount] through the sheet's first pay method (chosen as it loads); returns the order it made. */
    private fun topUp(me: View, amount: String): Account.Order {
        find(me, "Top up")!!.performClick()
        val sheet = ShadowDialog.getLatestDialog()!!.window!!.decorView
        waitFor { (sheet.findViewById<View>(R.id.rv_pay_method) as RecyclerView).adapter?.itemCount == 5 }
        sheet.findViewById<EditText>(R.id.et_amount).setText(amount)
        val ordersBefore = backend.account().orders.size
        sheet.findViewById<View>(R.id.tv_charge).performClick()
        waitFor { backend.account().orders.size > ordersBefore }
        return backend.account().orders[0]
    }

    /** The wallet's transaction row of this order. */
    private fun row(wallet: View, orderId: String): View {
        waitFor { find(wallet, orderId) != null }
        var row = find(wallet, orderId)!!
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    /** From the app's start: Me → Top up; the top-up stays unpaid, and the wallet's transactions let it be closed. */
    @Test
    fun aTopUpStaysUnpaidAndCanBeClosedInTheWallet() {
        val main = AppStart.signIn()
        val me = AppStart.openTab(main, "Me")
        val order = topUp(me, "12.5")
        assertEquals(1250, order.orderPrice)
        // Read back through the pay engine: the order is not paid.
        assertFalse(runBlocking { PayManager().checkOrderStatus(order.orderId) })

        // Me → Wallet: the transactions list the top-up as pending; Close closes it.
        find(me, "Wallet")!!.performClick()
        val wallet = AppStart.nextActivity().window.decorView
        var row = row(wallet, order.orderId)
        assertEquals(wallet.context.getString(R.string.status_pending), row.findViewById<TextView>(R.id.text_remark).text.toString())
        row.findViewById<View>(R.id.order_id_view).performClick()
        waitFor { order.orderStatus != 0 }
        idle(300)
        assertEquals(4, order.orderStatus)
        row = row(wallet, order.orderId)
        assertEquals(wallet.context.getString(R.string.status_closed), row.findViewById<TextView>(R.id.text_remark).text.toString())
    }

    /** From the app's start: a pending top-up names the method it was made with, and its Pay tops up again through that method. */
    @Test
    fun aPendingTopUpNamesItsMethodAndItsPayActs() {
        val me = AppStart.openTab(AppStart.signIn(), "Me")
        val order = topUp(me, "7")
        find(me, "Wallet")!!.performClick()
        val row = row(AppStart.nextActivity().window.decorView, order.orderId)
        assertEquals("Wallet", row.findViewById<TextView>(R.id.text_fee).text.toString())
        val ordersBefore = backend.account().orders.size
        row.findViewById<View>(R.id.detail_view).performClick()
        waitFor { backend.account().orders.size > ordersBefore }
        val again = backend.account().orders[0]
        assertEquals(listOf(700, order.payType, 0), listOf(again.orderPrice, again.payType, again.orderStatus))
    }

    /** The sheet's filter: a pay type keeps the methods of that type, and "All" keeps every method. */
    @Test
    fun theFilterKeepsThePickedPayTypeAndAllKeepsEveryMethod() {
        // Each pick on a sheet of its own: here a sheet's filter popup opens only once.
        fun filtered(payType: Int): List<String?> {
            val sheet = openRecharge()
            check(waitFor { (sheet.view(R.id.rv_pay_method) as? RecyclerView)?.adapter?.itemCount == 5 })
            AppStart.releaseClickGuards()
            sheet.view(R.id.ll_menu)!!.performClick()
            idle(500)
            val chooser = ShadowDialog.getLatestDialog()!!.window!!.decorView
            val types = chooser.findViewById<RecyclerView>(R.id.pay_type_recycler)
            types.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            types.layout(0, 0, 1080, 1920)
            var row = find(types, chooser.context.getString(payType))!!
            while (row.parent !is RecyclerView) row = row.parent as View
            row.performClick()
            AppStart.releaseClickGuards()
            chooser.findViewById<View>(R.id.tv_charge).performClick()
            idle(500)
            return ((sheet.view(R.id.rv_pay_method) as RecyclerView).adapter as PayMethodAdapter).data.map { it.payName }
        }
        assertEquals(listOf("Google Pay"), filtered(R.string.pay_type_2))
        assertEquals(5, filtered(R.string.pay_type_all).size)
    }

    @Test
    fun anAmountUnderOneIsRefused() {
        val sheet = openRecharge()
        waitFor { sheet.view(R.id.et_amount) != null }
        (sheet.view(R.id.et_amount) as EditText).setText("0.5")
        val ordersBefore = backend.account().orders.size
        sheet.view(R.id.tv_charge)!!.performClick()
        idle(400)
        assertEquals(ordersBefore, backend.account().orders.size)
    }
}
