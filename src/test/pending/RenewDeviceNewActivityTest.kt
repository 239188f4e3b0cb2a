package cn.galtator.cloudphone.home

import android.content.Intent
import android.os.Looper
import android.view.View
import cn.galtator.cloudphone.home.renew.RenewPayDialog
import cn.galtator.cloudphone.pay.PayState
import cn.galtator.cloudphone.service.vo.UserInfoResponse
import com.blankj.utilcode.util.Utils
import com.galtator.R
import com.galtator.TestBackend
import com.galtator.user.UserManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RenewDeviceNewActivityTest {

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun renewingTheSelectedDeviceOpensThePaySheetAndLeavesAnUnpaidRenewal() {
        val backend = TestBackend.start()
        Utils.init(RuntimeEnvironment.getApplication())
        UserManager.setCurrentUser(UserInfoResponse.DataBean().apply {
            token = backend.signIn()
            userId = backend.account().user.userId
        })
        val pad = backend.account().pads.first()
        val earlierOrders = backend.account().orders.toSet()
        val intent = Intent(RuntimeEnvironment.getApplication(), RenewDeviceNewActivity::class.java)
            .putExtra(RenewDeviceNewActivity.EXTRA_RENEW_PARAMETERS, RenewParameters(101, 11, null, null, null, isShowRenew = true))
            .putExtra(RenewDeviceNewActivity.EXTRA_RENEW_SELECTED_EQUIPMENT_IDS, intArrayOf(pad.equipmentId))
        val activity = Robolectric.buildActivity(RenewDeviceNewActivity::class.java, intent).setup().get()
        waitFor { activity.getSelectedDevices().isNotEmpty() }
        assertEquals(listOf(pad.equipmentId), activity.getSelectedDevices().map { it.equipmentId })

        activity.findViewById<View>(R.id.btn_renew).performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("RemainingDialog_renew") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("RemainingDialog_renew") as RenewPayDialog
        waitFor { dialog.goodAdapter.data.isNotEmpty() }
        dialog.mBindings.confirmButton.performClick()
        waitFor { dialog.viewModel.payManager.payState.value == PayState.Failed }

        val order = backend.account().orders.single { it.kind == "renew" && it !in earlierOrders }
        assertEquals(listOf(pad.equipmentId.toString()), order.equipmentIds)
        assertEquals(0, order.orderStatus)
    }
}
