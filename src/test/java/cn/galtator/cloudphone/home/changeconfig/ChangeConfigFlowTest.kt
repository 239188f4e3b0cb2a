package cn.galtator.cloudphone.home.changeconfig

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.helper.EXTRA_KEY
import cn.galtator.cloudphone.home.openFromPhoneMenu
import cn.galtator.cloudphone.service.ServiceManager
import cn.galtator.cloudphone.service.vo.GetUpOrDownPriceInfoReq
import com.galtator.AppStart
import com.galtator.AppStart.waitFor
import com.galtator.R
import com.galtator.TestBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.math.BigDecimal

/** A cloud phone is moved to a dearer configuration from its menu on Home: choose it, pay the difference from the balance, then see it after payment. */
@RunWith(RobolectricTestRunner::class)
class ChangeConfigFlowTest {

    @Test
    fun aPhoneIsUpgradedOnceTheDifferenceIsPaid() {
        val backend = TestBackend.start()
        val pad = backend.account().pads.first { it.configId == 11 }
        val equipmentId = pad.equipmentId.toString()

        // From the phone's menu on Home: change configuration; its target row opens the chooser.
        val change = openFromPhoneMenu<ChangeConfigActivity>(pad.padName) { it.clVmUpOrDownConfig }
        waitFor { change.binding.tvSourceConfig.text.isNotEmpty() }
        change.binding.clTarget.performClick()
        val chooser = shadowOf(change).nextStartedActivityForResult
        val choose = Robolectric.buildActivity(ChooseConfigActivity::class.java, chooser.intent).setup().get()
        val list = choose.binding.rvList
        // The configurations and the countries (the filter header's third list) load separately.
        val countries = choose.configAdapter.headerLayout!!.findViewById<RecyclerView>(R.id.up)
        waitFor { choose.configAdapter.data.any { it is ChooseConfigNode } && (countries.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        // The phone's Android version is chosen, so the custom configurations' type is offered beside Standard.
        assertNotNull(AppStart.find(choose.configAdapter.headerLayout!!, "Custom"))
        val pro = choose.configAdapter.data.indexOfFirst { it is ChooseConfigNode && it.configVo.configId == 12 }
        list.findViewHolderForAdapterPosition(pro + choose.configAdapter.headerLayoutCount)!!.itemView.performClick()
        choose.binding.tvConfirm.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(choose).resultCode)
        shadowOf(change).receiveResult(chooser.intent, Activity.RESULT_OK, shadowOf(choose).resultIntent)
        assertEquals("Pro", change.binding.tvTargetConfig.text.toString())

        // Confirm: the popup prices the remaining days; confirming it (and its keep-data question) opens the payment.
        change.binding.tvConfirm.performClick()
        val popup = ShadowDialog.getLatestDialog()
        waitFor { popup.findViewById<TextView>(R.id.change_config_confirm_q).text.isNotEmpty() }
        popup.findViewById<View>(R.id.change_config_confirm_q).performClick()
        waitFor { ShadowDialog.getLatestDialog() !== popup }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_right_button).performClick()
        waitFor { shadowOf(change).peekNextStartedActivityForResult() != null }
        val payIntent = shadowOf(change).nextStartedActivityForResult.intent
        val price = runBlocking {
            ServiceManager.service.getUpOrDownPriceInfo(GetUpOrDownPriceInfoReq(equipmentId, 12, false))
        }.data!!
        assertEquals(price.unPaidPrice!!.toBigDecimal(), payIntent.getParcelableExtra<ChangeConfigPayActivity.ChangeConfigExtra>(EXTRA_KEY)!!.price)

        // The difference for the remaining days is paid from the balance; the order stays unpaid.
        val pay = Robolectric.buildActivity(ChangeConfigPayActivity::class.java, payIntent).setup().get()
        waitFor { pay.payData.isNotEmpty() }
        pay.binding.hintText.performClick()
        pay.binding.submitButton.performClick()
        waitFor { pay.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(pay).resultCode)
        val order = backend.account().orders.first { it.goodName == "Configuration change" }
        assertEquals(0, order.orderStatus)
        assertEquals(11, runBlocking { ServiceManager.service.getEquipmentList(equipmentId) }.data!!.configId)

        backend.markPaid(order.orderId)
        assertEquals(12, runBlocking { ServiceManager.service.getEquipmentList(equipmentId) }.data!!.configId)
    }

    @Test
    fun aRefusedChangeOrderClosesTheLoadingAndKeepsThePageOpen() {
        AppStart.signInQuietly()
        // The phone is no longer the account's, so the server refuses the order.
        val extra = ChangeConfigPayActivity.ChangeConfigExtra("0", "12", false, BigDecimal.ONE, false, null, "Standard", "Pro")
        val intent = Intent(RuntimeEnvironment.getApplication(), ChangeConfigPayActivity::class.java).putExtra(EXTRA_KEY, extra)
        val pay = Robolectric.buildActivity(ChangeConfigPayActivity::class.java, intent).setup().get()
        waitFor { pay.payData.isNotEmpty() }
        pay.binding.hintText.performClick()
        pay.binding.submitButton.performClick()
        assertTrue(waitFor(5_000) { "No such cloud phone." in AppStart.texts(ShadowToast.getLatestToast()?.view) && !pay.isLoadingShown() })
        assertFalse(pay.isFinishing)
    }
}
