package cn.galtator.cloudphone.home

import android.text.Spanned
import android.text.style.ClickableSpan
import androidx.core.view.isVisible
import cn.galtator.cloudphone.create.request.CreatePreorderRequest
import cn.galtator.cloudphone.home.changeconfig.UpgradeOrderActivity
import cn.galtator.cloudphone.service.ServiceManager
import com.galtator.AppStart
import com.galtator.MainApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Home's pre-order tip from the app's start: a paid pre-order is announced, and its link opens the upgrade screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class PreOrderTipTest {

    @Test
    fun aPaidPreOrderShowsTheTipWhoseLinkOpensTheUpgrade() {
        val backend = AppStart.signInQuietly()
        val orderId = runBlocking {
            ServiceManager.service.createCloudPreOrder(CreatePreorderRequest(101, 1, 1001, 990)).data!!.orderId
        }
        backend.markPaid(orderId)
        val order = backend.account().orders.first { it.orderId == orderId }
        try {
            val home = AppStart.signIn().supportFragmentManager.findFragmentByTag("f0") as HomeFragment
            val tip = home.mBinding.versionText
            assertTrue(home.mBinding.infoLayout.isVisible)
            assertTrue(tip.text.toString(), tip.text.contains("cloud phones are being prepared"))
            val text = tip.text as Spanned
            val upgrade = text.getSpans(0, text.length, ClickableSpan::class.java)
                .single { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) == "Upgrade your order" }
            upgrade.onClick(tip)
            val screen = AppStart.nextActivity() as UpgradeOrderActivity
            AppStart.idle(1500)
            assertTrue(screen.binding.statusText.text.startsWith("US$"))
        } finally {
            backend.account().pads.removeIf { it.padCode in order.padCodes }
            backend.account().orders.remove(order)
        }
    }
}
