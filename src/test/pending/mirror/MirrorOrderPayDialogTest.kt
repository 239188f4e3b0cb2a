package cn.galtator.cloudphone.activity.mirror_market

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import cn.galtator.cloudphone.pay.PayManager
import cn.galtator.cloudphone.service.vo.CreateImageOrderRequest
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
import pers.pslilysm.sdk_library.ApplicationHolder

/** Paying for an image install from the pay sheet: the image order is created and stays unpaid. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class MirrorOrderPayDialogTest {

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun payingThroughAPayMethodCreatesAnUnpaidImageOrder() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        ApplicationHolder.set(app)
        val backend = TestBackend.start()
        UserManager.setCurrentUser(UserInfoResponse.DataBean().apply {
            token = backend.signIn()
            userId = backend.account().user.userId
        })
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val padCode = backend.account().pads[0].padCode
        // As InstallImageActivity opens it: 3.00 for installing img-c1 on one pad.
        val dialog = MirrorOrderPayDialog(true)
            .withOrder(300, CreateImageOrderRequest("img-c1", false, listOf(padCode), false))
        dialog.showNow(activity.supportFragmentManager, MirrorOrderPayDialog.TAG)
        waitFor { dialog.payMethodAdapter.data.size == 2 }
        dialog.payMethodAdapter.selectedPosition = 1
        val ordersBefore = backend.account().orders.size

        dialog.requireView().findViewById<View>(R.id.btn_confirm).performClick()
        waitFor { backend.account().orders.size > ordersBefore }

        val order = backend.account().orders[0]
        assertEquals("image", order.kind)
        assertEquals(0, order.orderStatus)
        assertFalse(runBlocking { PayManager().checkOrderStatus(order.orderId) })
    }
}
