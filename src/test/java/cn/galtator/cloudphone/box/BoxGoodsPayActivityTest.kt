package cn.galtator.cloudphone.box

import android.content.Intent
import android.os.Looper
import cn.galtator.cloudphone.activity.BasePayActivity
import cn.galtator.cloudphone.helper.EXTRA_KEY
import cn.galtator.cloudphone.helper.TestStore
import cn.galtator.cloudphone.service.vo.BoxOrderPayRequest
import cn.galtator.cloudphone.service.vo.UserInfoResponse
import com.blankj.utilcode.util.Utils
import com.galtator.MainApplication
import com.galtator.TestBackend
import com.galtator.user.UserManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pers.pslilysm.sdk_library.ApplicationHolder

/** Buying a box spec on the shared pay screen: the order is made through the chosen method and stays unpaid. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class BoxGoodsPayActivityTest {

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aBoxSpecPaidThroughAMethodLeavesAnUnpaidOrder() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        ApplicationHolder.set(app)
        TestStore.open(app)
        val backend = TestBackend.start()
        UserManager.setCurrentUser(UserInfoResponse.DataBean().apply {
            token = backend.signIn()
            userId = backend.account().user.userId
        })
        val extra = BasePayActivity.PayInfoExtra(BoxOrderPayRequest(listOf("B1"), 1, 51, 0), "99.00")
        val intent = Intent(app, BoxGoodsPayActivity::class.java).putExtra(EXTRA_KEY, extra)
        val activity = Robolectric.buildActivity(BoxGoodsPayActivity::class.java, intent).setup().get()
        idleUntil { activity.renewAdapter.data.isNotEmpty() }

        val ordersBefore = backend.account().orders.size
        activity.binding.submitButton.performClick()
        idleUntil { backend.account().orders.size > ordersBefore }
        val order = backend.account().orders[0]
        assertEquals("Box", order.goodName)
        assertEquals(0, order.orderStatus)
    }
}
