package cn.galtator.cloudphone.home.renew

import android.app.Activity
import cn.galtator.cloudphone.pay.PayChannel
import cn.galtator.cloudphone.pay.PayState
import cn.galtator.cloudphone.service.vo.CreatProxyOrderReq
import com.galtator.AppStart
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Buying static proxy IPs from the checkout sheet's pay helper: the server order, then the channel's answer. */
@RunWith(RobolectricTestRunner::class)
class ProxyOrderPayTest {

    @Test
    fun staticProxyOrderStaysUnpaidWhenTheChannelIsCancelled() {
        val backend = AppStart.signInQuietly()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val helper = RenewPayHelper(activity)
        val ordersBefore = backend.account().orders.size

        val created = runBlocking {
            helper.payManager.createPayer(PayChannel.ALIPAY)
                .buyProxy(CreatProxyOrderReq(country = "US", num = 2, proxyGoodId = 1, proxyShopId = 1))
        }
        // The channel answers on IO, then reports on the main thread.
        AppStart.waitFor { helper.payManager.payState.value.let { it != null && it != PayState.Paying } }

        assertTrue(created)
        val order = backend.account().orders.let { it.take(it.size - ordersBefore) }.single()
        assertEquals(2, order.goodNum)
        assertEquals(0, order.orderStatus)
        assertEquals(order.orderId, helper.payManager.orderId())
        assertEquals(PayState.Failed, helper.payManager.payState.value)
    }
}
