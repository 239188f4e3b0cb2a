package com.melvirel.overseas.wxapi

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.box.BoxGoodsActivity
import cn.galtator.cloudphone.box.BoxGoodsPayActivity
import com.galtator.AppStart
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.TestBackend
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * From the app's start: a box order on the pay screen, then WeChat's answer arrives at the app's WeChat entry; the
 * entry closes and the result reaches the pay screen on the bus, which refreshes the balance and stays open.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class WXPayEntryActivityTest {

    @Test
    fun weChatsAnswerReachesThePayScreen() {
        val app = RuntimeEnvironment.getApplication()
        val backend = TestBackend.start()
        val main = AppStart.signIn()
        AppStart.find(AppStart.openTab(main, "Me"), "Manage boxes")!!.performClick()
        val manager = AppStart.nextActivity()
        AppStart.idle(2000)
        check(AppStart.waitFor { manager.findViewById<RecyclerView>(R.id.boxRecyclerView).childCount > 0 }) { "the box list is shown" }
        manager.findViewById<RecyclerView>(R.id.boxRecyclerView).getChildAt(0).findViewById<View>(R.id.x).performClick()
        (AppStart.nextActivity() as BoxGoodsActivity).also { AppStart.idle(1500); check(AppStart.waitFor { it.binding.priceText.text.isNotEmpty() }) { "the box spec's price is shown" } }.binding.tvPayNow.performClick()
        val pay = AppStart.nextActivity() as BoxGoodsPayActivity
        AppStart.idle(1500)
        check(AppStart.waitFor { (pay.binding.goodsList.adapter?.itemCount ?: 0) > 0 }) { "the pay screen's methods are shown" }
        pay.binding.submitButton.performClick()
        AppStart.idle(1500)
        val seen = backend.calls().size

        // WeChat answers "paid" through its SDK channel, as the WeChat app would.
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = WXPayEntryActivity::class.java.name
            bundle = Bundle().also { PayResp().apply { errCode = 0 }.toBundle(it) }
        })
        val answer = shadowOf(app).nextStartedActivity.putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        val entry = Robolectric.buildActivity(WXPayEntryActivity::class.java, answer).setup().get()
        AppStart.idle(1500)
        assertTrue(entry.isFinishing)
        val calls = backend.calls().drop(seen)
        assertTrue(calls.toString(), calls.any { "user/getUserInfo" in it })
        assertFalse(pay.isFinishing)
    }
}
