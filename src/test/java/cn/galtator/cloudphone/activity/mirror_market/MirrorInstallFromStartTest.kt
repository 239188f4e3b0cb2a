package cn.galtator.cloudphone.activity.mirror_market

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.MainActivity
import com.galtator.AppStart
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Me → Image market, opened from the signed-in app's [main] page. */
internal fun openImageMarket(main: MainActivity): MirrorMarketActivity {
    AppStart.openTab(main, "Me").findViewById<View>(R.id.layMirrorMarket).performClick()
    AppStart.idle(300)
    val market = AppStart.nextActivity() as MirrorMarketActivity
    AppStart.idle(1500)
    return market
}

/** From the app's start: Me → image market → install Android 14 on the phones of a group, confirming the data wipe. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class MirrorInstallFromStartTest {
    private fun row(list: RecyclerView, text: String): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 8000)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { AppStart.texts(it).any { shown -> shown.startsWith(text) } }
    }

    @Test
    fun theSecondTabListsThePricedPrivateImages() {
        val market = openImageMarket(AppStart.signIn())
        val tabs = market.binding.tabLayout
        assertEquals(listOf(market.getString(R.string.tab_type_one_count, "2"), market.getString(R.string.tab_type_two_count, "2")),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        tabs.getTabAt(1)!!.view.performClick()
        AppStart.idle(300)
        assertEquals(listOf("img-c1", "img-c2"), market.adapter!!.data.map { it.imageId })

        // The links and the filter at the top of the screen stand apart.
        market.window.decorView.run {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        val boxes = with(market.binding) { listOf(btnApplyCustom, btnDeveloper, tvStatusFilter) }.map { Rect(it.left, it.top, it.right, it.bottom) }
        for (a in boxes) for (b in boxes) if (a !== b) assertFalse("$a overlaps $b", Rect.intersects(a, b))
    }

    /** The install screen's phone picker: the Work group ticked and added. */
    private fun tickWorkGroup(install: InstallImageActivity) {
        install.binding.layoutPanel.performClick()
        AppStart.idle(300)
        val select = AppStart.nextActivity() as SelectDeviceActivity
        AppStart.idle(1500)
        val list = select.binding.deviceList
        check(AppStart.waitFor { (list.adapter?.itemCount ?: 0) > 0 }) { "the phone picker lists the groups" }
        row(list, "Work (").findViewById<View>(R.id.e1).performClick()
        select.binding.addButton.performClick()
        AppStart.idle(1000)
    }

    @Test
    fun anImageIsInstalledOnTheTickedPhones() {
        val backend = TestBackend.start()
        val main = AppStart.signIn()
        val market = openImageMarket(main)
        check(AppStart.waitFor { market.adapter?.data?.any { it.imageId == "img-14" } == true }) { "the image market lists Android 14 preview" }
        row(market.binding.recyclerList, "Android 14 preview").findViewById<View>(R.id.tv_install).performClick()
        AppStart.idle(300)
        val install = AppStart.nextActivity() as InstallImageActivity
        AppStart.idle(1000)

        // The phones already on img-14 could not be ticked; all seeded phones run img-13, so the Work group's are.
        tickWorkGroup(install)
        val tickable = backend.account().pads.count { it.groupId == 1 && it.cvmStatus == 100 && it.imageId != "img-14" }
        assertEquals(tickable.toString(), install.binding.textItemThree.text.toString())

        // Android 14 on Android 13 phones wipes their data: the prompt is confirmed and the free order made.
        val seen = backend.calls().size
        install.binding.textLabelOne.performClick()
        AppStart.idle(1000)
        AppStart.find(ShadowDialog.getLatestDialog().window!!.decorView, install.getString(R.string.G6))!!.performClick()
        AppStart.idle(1000)
        val order = backend.calls().drop(seen).single { "createImageOrder" in it }
        assertTrue(order, "img-14" in order && "\"wipeData\":true" in order)
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun theDevicePriceIsChargedForEachTickedPhone() {
        val backend = TestBackend.start()
        // Two ready phones in the Work group, whatever earlier tests did to them.
        backend.account().pads.filter { it.padName in listOf("Phone 1", "Phone 2") }.forEach { it.groupId = 1; it.cvmStatus = 100; it.imageId = "img-13" }
        val market = openImageMarket(AppStart.signIn())
        market.binding.tabLayout.getTabAt(1)!!.view.performClick()
        AppStart.idle(300)
        row(market.binding.recyclerList, "Game tuned 13").findViewById<View>(R.id.tv_install).performClick()
        AppStart.idle(300)
        val install = AppStart.nextActivity() as InstallImageActivity
        AppStart.idle(1000)

        tickWorkGroup(install)
        val ticked = backend.account().pads.count { it.groupId == 1 && it.cvmStatus == 100 && it.imageId != "img-c1" }
        check(ticked > 1) { "the Work group has several phones" }

        // Paying per phone: the image's installation price (300) once for each ticked phone.
        install.binding.layoutRowThree.performClick()
        assertEquals(java.math.BigDecimal(300 * ticked).movePointLeft(2).toPlainString(), install.binding.textItemSeven.text.toString())
    }
}
