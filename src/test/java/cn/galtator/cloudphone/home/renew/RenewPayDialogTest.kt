package cn.galtator.cloudphone.home.renew

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import cn.galtator.cloudphone.pay.PayState
import cn.galtator.cloudphone.service.vo.UserInfoResponse
import com.blankj.utilcode.util.Utils
import com.galtator.TestBackend
import com.galtator.user.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RenewPayDialogTest {

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun renewingADeviceCreatesARenewalOrderThatStaysUnpaid() {
        val backend = TestBackend.start()
        Utils.init(RuntimeEnvironment.getApplication())
        UserManager.setCurrentUser(UserInfoResponse.DataBean().apply {
            token = backend.signIn()
            userId = backend.account().user.userId
        })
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
