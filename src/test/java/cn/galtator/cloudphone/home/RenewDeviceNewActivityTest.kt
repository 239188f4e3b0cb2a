package cn.galtator.cloudphone.home

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.create.cvm.CvmActivity
import com.google.android.material.tabs.TabLayout
import cn.galtator.cloudphone.home.renew.RenewPayDialog
import cn.galtator.cloudphone.pay.PayState
import com.galtator.AppStart
import com.galtator.AppStart.waitFor
import com.galtator.R
import com.galtator.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RenewDeviceNewActivityTest {

    @Test
    fun renewingTheSelectedDeviceOpensThePaySheetAndLeavesAnUnpaidRenewal() {
        val backend = AppStart.signInQuietly()
        val pad = backend.account().pads.first()
        val earlierOrders = backend.account().orders.toSet()
        val intent = Intent(RuntimeEnvironment.getApplication(), RenewDeviceNewActivity::class.java)
            .putExtra(RenewDeviceNewActivity.EXTRA_RENEW_PARAMETERS, RenewParameters(101, 11, null, null, null, isShowRenew = true))
            .putExtra(RenewDeviceNewActivity.EXTRA_RENEW_SELECTED_EQUIPMENT_IDS, intArrayOf(pad.equipmentId))
        val activity = Robolectric.buildActivity(RenewDeviceNewActivity::class.java, intent).setup().get()
        // The configurations load after the devices may: the button acts once the chosen one is known.
        check(waitFor { activity.getSelectedDevices().isNotEmpty() && (activity.findViewById<RecyclerView>(R.id.rv_version).adapter?.itemCount ?: 0) > 0 }) { "the screen shows the phone selected and the configurations" }
        assertEquals(listOf(pad.equipmentId), activity.getSelectedDevices().map { it.equipmentId })

        activity.findViewById<View>(R.id.btn_renew).performClick()
        check(waitFor { activity.supportFragmentManager.findFragmentByTag("RemainingDialog_renew") != null }) { "the pay sheet opens" }
        val dialog = activity.supportFragmentManager.findFragmentByTag("RemainingDialog_renew") as RenewPayDialog
        check(waitFor { dialog.goodAdapter.data.isNotEmpty() }) { "the pay sheet shows the renewal periods" }
        dialog.mBindings.confirmButton.performClick()
        check(waitFor { dialog.viewModel.payManager.payState.value == PayState.Failed }) { "the renewal's payment ends unpaid" }

        val order = backend.account().orders.single { it.kind == "renew" && it !in earlierOrders }
        assertEquals(listOf(pad.equipmentId.toString()), order.equipmentIds)
        assertEquals(0, order.orderStatus)
    }

    /** From the start: Home marks the phone that expires soon; its sheet's renew opens the pay sheet for that phone. */
    @Test
    fun aPhoneThatExpiresSoonIsRenewedFromTheHomeList() {
        val backend = TestBackend.start()
        val main = AppStart.signIn()
        val home = AppStart.openTab(main, "Home")
        val earlierOrders = backend.account().orders.toSet()
        main.window.decorView.run {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 6000)
        }
        fun rowOf(v: View): View = if (v.parent is RecyclerView) v else rowOf(v.parent as View)
        val tip = rowOf(AppStart.find(home, "Phone 3")!!).findViewById<View>(R.id.tv_renew_tip)
        assertEquals(View.VISIBLE, tip.visibility)
        tip.performClick()
        val homeFragment = main.supportFragmentManager.findFragmentByTag("f" + main.binding.viewPager.currentItem)!!
        check(waitFor { homeFragment.childFragmentManager.findFragmentByTag("MonthlyBottomDialog")?.view != null }) { "the phone's sheet opens" }
        homeFragment.childFragmentManager.findFragmentByTag("MonthlyBottomDialog")!!.requireView().findViewById<View>(R.id.renew_btn).performClick()
        val activity = AppStart.nextActivity() as RenewDeviceNewActivity

        // The renew button presses itself for the one phone: the pay sheet opens.
        check(waitFor { activity.supportFragmentManager.findFragmentByTag("RemainingDialog_renew") != null }) { "the pay sheet opens" }
        val dialog = activity.supportFragmentManager.findFragmentByTag("RemainingDialog_renew") as RenewPayDialog
        check(waitFor { dialog.goodAdapter.data.isNotEmpty() }) { "the pay sheet shows the renewal periods" }
        dialog.mBindings.confirmButton.performClick()
        check(waitFor { dialog.viewModel.payManager.payState.value == PayState.Failed }) { "the renewal's payment ends unpaid" }

        val pad = backend.account().pads.single { it.padName == "Phone 3" }
        val order = backend.account().orders.single { it.kind == "renew" && it !in earlierOrders }
        assertEquals(listOf(pad.equipmentId.toString()), order.equipmentIds)
        assertEquals(0, order.orderStatus)
    }

    /** From the start: Home → Add a cloud phone → Renew; the renew screen. */
    private fun openBuyPagesRenew(): RenewDeviceNewActivity {
        val main = AppStart.signIn()
        val home = AppStart.openTab(main, "Home")
        main.window.decorView.run {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 6000)
        }
        fun rowOf(v: View): View = if (v.parent is RecyclerView) v else rowOf(v.parent as View)
        rowOf(AppStart.find(home.findViewById(R.id.recycler_view), "Add a cloud phone")!!).performClick()
        (AppStart.nextActivity() as CvmActivity).findViewById<View>(R.id.tv_renew).performClick()
        return AppStart.nextActivity() as RenewDeviceNewActivity
    }

    /** From the start: Home → Add a cloud phone → Renew: the renew screen shows its Renew button; once its list has loaded, the filter and Select all keep their size. */
    @Test
    fun theBuyPagesRenewShowsTheRenewButton() {
        val renew = openBuyPagesRenew()
        check(waitFor { (renew.findViewById<RecyclerView>(R.id.rv_version).adapter?.itemCount ?: 0) > 0 }) { "the renew screen lists the configurations" }
        assertEquals(View.VISIBLE, renew.findViewById<View>(R.id.btn_renew).visibility)
        AppStart.idle(300)
        for (id in listOf(R.id.tv_filter, R.id.tv_all)) renew.findViewById<View>(id).run { assertTrue(width > 0 && height > 0) }
    }

    /** From the start: Home → Add a cloud phone → Renew (no good given): the goods are shown as tabs, so another can be picked. */
    @Test
    fun theBuyPagesRenewShowsTheGoodsTabs() {
        val tabs = openBuyPagesRenew().findViewById<TabLayout>(R.id.tab_goods)
        check(waitFor { tabs.tabCount > 1 }) { "the renew screen has the goods" }
        assertEquals(View.VISIBLE, tabs.visibility)
    }
}
