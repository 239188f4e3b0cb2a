package cn.galtator.cloudphone.activity.wallet

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galtator.AppStart
import com.galtator.AppStart.waitFor
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class AutoRenewStaticIpTest {

    /** From the app's start: a static proxy's auto-renewal is turned on with the plan the user picks in its dialog. */
    @Test
    fun aPickedPlanTurnsOnAStaticProxysAutoRenewal() {
        val backend = TestBackend.start()
        val main = AppStart.signIn()
        // Me → Wallet → Auto-renewal.
        AppStart.find(AppStart.openTab(main, "Me"), "Wallet")!!.performClick()
        val wallet = AppStart.nextActivity() as WalletActivity
        AppStart.releaseClickGuards()
        wallet.findViewById<View>(R.id.autoRenew).performClick()
        val page = AppStart.nextActivity() as AutoRenewActivity
        (AppStart.find(page.window.decorView, page.getString(R.string.auto_renew_tab_static_ip))!!.parent as View).performClick()
        check(waitFor { AppStart.find(page.window.decorView, "Office proxy") != null }) { "the static proxy is listed" }
        var row = AppStart.find(page.window.decorView, "Office proxy")!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.findViewById<View>(R.id.switch_button).performClick()

        check(waitFor { ShadowDialog.getLatestDialog() is AutoRenewalDialog }) { "the plan dialog opens" }
        val dialog = ShadowDialog.getLatestDialog() as AutoRenewalDialog
        val plans = dialog.findViewById<RecyclerView>(R.id.rv_goods)
        check(waitFor { AppStart.find(plans, "90 days") != null }) { "the plans are shown" }
        var plan = AppStart.find(plans, "90 days")!!
        while (plan.parent !== plans) plan = plan.parent as View
        plan.performClick()
        assertTrue("the dialog stays open for the confirm button", dialog.isShowing)

        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        val proxy = backend.account().proxies.single { it.proxyName == "Office proxy" }
        check(waitFor { proxy.autoRenewGoodId > 0 }) { "auto-renewal is turned on" }
        assertEquals(2, proxy.autoRenewGoodId)
        proxy.autoRenewGoodId = 0
    }
}
