package cn.galtator.cloudphone.activity.mirror_market

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cn.galtator.cloudphone.pay.PayManager
import cn.galtator.cloudphone.service.vo.CreateImageOrderRequest
import com.galtator.AppStart
import com.galtator.AppStart.waitFor
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.TestBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Paying for an image install from the pay sheet: the image order is created and stays unpaid. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class MirrorOrderPayDialogTest {

    private val backend get() = TestBackend.start()

    /** Opens the sheet as InstallImageActivity does: [price] hundredths for installing img-c1 on one pad. */
    private fun openSheet(price: Int, balance: Long): MirrorOrderPayDialog {
        AppStart.signInQuietly { accountBalance = balance }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val padCode = backend.account().pads[0].padCode
        val dialog = MirrorOrderPayDialog(true)
            .withOrder(price, CreateImageOrderRequest("img-c1", false, listOf(padCode), false))
        dialog.showNow(activity.supportFragmentManager, MirrorOrderPayDialog.TAG)
        check(waitFor { dialog.payMethodAdapter.data.isNotEmpty() }) { "the sheet's pay methods are shown" }
        return dialog
    }

    private fun MirrorOrderPayDialog.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun payingThroughAPayMethodCreatesAnUnpaidImageOrder() {
        val dialog = openSheet(300, 0)
        dialog.payMethodAdapter.selectedPosition = 1
        val ordersBefore = backend.account().orders.size

        dialog.requireView().findViewById<View>(R.id.btn_confirm).performClick()
        check(waitFor { backend.account().orders.size > ordersBefore }) { "a new order is recorded" }

        val order = backend.account().orders[0]
        assertEquals("image", order.kind)
        assertEquals(0, order.orderStatus)
        assertFalse(runBlocking { PayManager().checkOrderStatus(order.orderId) })
    }

    @Test
    fun aBalanceShortOfTheOrderOffersTopUpsFromTheShortfall() {
        // 23.00 to pay with 1.50 in the wallet: 21.5 short, so the top-ups step by 10 from 30.
        val dialog = openSheet(2300, 150)
        dialog.requireView().findViewById<View>(R.id.tv_pay_balance).performClick()

        assertEquals("$21.5", dialog.text(R.id.tv1))
        assertEquals(listOf("$30", "$40", "$50", "$60", "$70"),
            listOf(R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6).map { dialog.text(it) })
        assertEquals(dialog.getString(R.string.recharge_and_pay), dialog.text(R.id.btn_confirm))
    }

    @Test
    fun theTopUpSheetRefusesAnAmountOfOnlyAPoint() {
        val dialog = openSheet(2300, 150)
        dialog.requireView().findViewById<View>(R.id.tv_pay_balance).performClick()
        dialog.requireView().findViewById<View>(R.id.btn_confirm).performClick()
        val sheet = ShadowDialog.getLatestDialog()!!.window!!.decorView
        check(waitFor { sheet.findViewById<View>(R.id.et_amount) != null }) { "the top-up sheet is shown" }
        sheet.findViewById<EditText>(R.id.et_amount).setText(".")
        val ordersBefore = backend.account().orders.size
        sheet.findViewById<View>(R.id.tv_charge).performClick()
        AppStart.idle(400)
        assertEquals(ordersBefore, backend.account().orders.size)
    }
}
