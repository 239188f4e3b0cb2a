package cn.galtator.cloudphone.home.renew

import android.app.Activity
import android.os.Looper
import cn.galtator.cloudphone.pay.PayChannel
import cn.galtator.cloudphone.pay.PayState
import cn.galtator.cloudphone.service.vo.CreatProxyOrderReq
import cn.galtator.cloudphone.service.vo.UserInfoResponse
import com.blankj.utilcode.util.Utils
import com.galtator.TestBackend
import com.galtator.user.UserManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Buying static proxy IPs from the checkout sheet's pay helper: the server order, then the channel's answer. */
@RunWith(RobolectricTestRunner::class)
class ProxyOrderPayTest {

    @Test
    fun staticProxyOrderStaysUnpaidWhenTheChannelIsCancelled() {
        val backend = TestBackend.start()
        Utils.init(RuntimeEnvironment.getApplication())
        UserManager.setCurrentUser(UserInfoResponse.DataBean().apply {
            token = backend.signIn()
            userId = backend.account().user.userId
        })
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val helper = RenewPayHelper(activity)
        val ordersBefore = backend.account().orders.size

        val created = runBlocking {
            helper.payManager.createPayer(PayChannel.ALIPAY)
                .buyProxy(CreatProxyOrderReq(country = "US", num = 2, proxyGoodId = 1, proxyShopId = 1))
        }
        // The channel answers on IO, then reports on the main thread.
        val end = System.currentTimeMillis() + 30_000
        while (helper.payManager.payState.value.let { it == null || it == PayState.Paying } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertTrue(created)
        val order = backend.account().orders.let { it.take(it.size - ordersBefore) }.single()
        assertEquals(2, order.goodNum)
        assertEquals(0, order.orderStatus)
        assertEquals(order.orderId, helper.payManager.orderId())
        assertEquals(PayState.Failed, helper.payManager.payState.value)
    }
}
