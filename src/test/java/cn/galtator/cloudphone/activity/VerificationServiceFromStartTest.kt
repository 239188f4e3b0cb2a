package cn.galtator.cloudphone.activity

import android.view.View
import androidx.appcompat.app.AlertDialog
import cn.galtator.cloudphone.dialog.adapter.EmailOrderItemAdapter
import com.galtator.databinding.DialogEmailOrderDetailBinding
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtator.AppStart
import com.galtator.R
import com.galtator.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Verification numbers from the app's start: Services → Email verification → Create now → SMS project and type → order, and its code. */
@RunWith(RobolectricTestRunner::class)
class VerificationServiceFromStartTest {

    private fun pickFirst(sheet: View, field: Int, list: Int) {
        check(AppStart.waitFor { (sheet.findViewById<RecyclerView>(list).adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() }) { "the sheet's options for the field are loaded" }
        sheet.findViewById<View>(field).performClick()
        AppStart.idle(500)
        // The row's tap, as the list hands it on (the sheet's lists are not laid out off a device).
        val adapter = sheet.findViewById<RecyclerView>(list).adapter as BaseQuickAdapter<*, *>
        adapter.getOnItemClickListener()!!.onItemClick(adapter, sheet, 0)
        AppStart.idle(1000)
    }

    /** Services → Email verification → Create now → the SMS project and number type → order; returns the sheet. */
    private fun placeSmsOrder(): View {
        val page = AppStart.openTab(AppStart.signIn(), "Services")
        page.findViewById<View>(R.id.second_item).performClick()
        AppStart.idle(300)
        val intro = AppStart.nextActivity()
        AppStart.idle(800)
        intro.findViewById<View>(R.id.description_text).performClick()
        AppStart.idle(1500)
        val sheet = ShadowDialog.getShownDialogs().map { it.window!!.decorView }.first { it.findViewById<View>(R.id.D7) != null }
        // The sheet opens on SMS numbers: the project, then the number type.
        pickFirst(sheet, R.id.D7, R.id.Hp)
        pickFirst(sheet, R.id.H7, R.id.Rp)
        sheet.findViewById<CheckBox>(R.id.c1).isChecked = true
        sheet.findViewById<View>(R.id.t0).performClick()
        AppStart.idle(500)
        sheet.findViewById<View>(R.id.review_confirm_button).performClick()
        check(AppStart.waitFor { sheet.findViewById<View>(R.id.review_confirm_button).isEnabled }) { "the review shows the order's outcome" }
        return sheet
    }

    @Test
    fun anSmsNumberOrderIsPlacedUnpaid() {
        val backend = TestBackend.start()
        val ordersBefore = backend.account().orders.size
        placeSmsOrder()

        val order = backend.account().orders.let { it.take(it.size - ordersBefore) }.single()
        assertEquals(11, order.goodId)
        assertEquals(0, order.orderStatus)
    }

    @Test
    fun aPaidSmsNumberReceivesItsCode() {
        val backend = TestBackend.start()
        val ordersBefore = backend.account().orders.size
        // The review's button then opens the order list.
        placeSmsOrder().findViewById<View>(R.id.review_confirm_button).performClick()
        AppStart.idle(300)
        val orders = AppStart.nextActivity() as EmailServiceListActivity
        AppStart.idle(1000)
        val order = backend.account().orders.let { it.take(it.size - ordersBefore) }.single()
        assertTrue(backend.markPaid(order.orderId))
        AppStart.releaseClickGuards()
        orders.binding.ivRefresh.performClick()
        AppStart.idle(1000)
        val list = orders.binding.emailList.adapter as EmailOrderItemAdapter
        fun openFirst(): DialogEmailOrderDetailBinding {
            list.getOnItemClickListener()!!.onItemClick(list, orders.binding.emailList, 0)
            AppStart.idle(300)
            return DialogEmailOrderDetailBinding.bind(orders.supportFragmentManager.findFragmentByTag(EmailOrderDetailSheet.TAG)!!.requireView())
        }
        assertEquals(order.orderId, list.data.first().orderId)
        openFirst().submitButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        check(AppStart.waitFor { list.data.firstOrNull()?.emailCode != null }) { "the reloaded list shows the order's code" }

        // The sheet closes, the list reloads and the order shows the code that arrived.
        val code = list.data.first().emailCode!!
        assertTrue(code.matches(Regex("\\d{6}")))
        assertEquals(code, openFirst().statusText.text.toString())
    }
}
