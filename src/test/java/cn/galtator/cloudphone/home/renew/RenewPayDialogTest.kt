package cn.galtator.cloudphone.home.renew

import androidx.appcompat.app.AppCompatActivity
import cn.galtator.cloudphone.pay.PayState
import com.galtator.AppStart
import com.galtator.AppStart.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RenewPayDialogTest {

    @Test
    fun renewingADeviceCreatesARenewalOrderThatStaysUnpaid() {
        val backend = AppStart.signInQuietly()
        val pad = backend.account().pads.first()
        val earlierOrders = backend.account().orders.toSet()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        val dialog = RenewPayDialog(true).configure(101, 11, listOf(pad.equipmentId.toString()), "Standard", pad.padName, "US")
        dialog.show(activity.supportFragmentManager, "RemainingDialog_renew")
        waitFor { dialog.goodAdapter.data.isNotEmpty() }
        dialog.mBindings.confirmButton.performClick()
        waitFor { dialog.viewModel.payManager.payState.value == PayState.Failed }

        val order = backend.account().orders.single { it.kind == "renew" && it !in earlierOrders }
        assertEquals(listOf(pad.equipmentId.toString()), order.equipmentIds)
        assertEquals(0, order.orderStatus)
        assertEquals(PayState.Failed, dialog.viewModel.payManager.payState.value)
        assertTrue(dialog.mBindings.confirmButton.isEnabled)
    }
}
