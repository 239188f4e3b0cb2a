package cn.galtator.cloudphone.activity.mirror_market

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.service.vo.ImageManage
import com.galtator.AppStart
import com.galtator.MainApplication
import com.galtator.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The image market lists the backend's catalogue, the first tab holding the public images (type 1). */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class MirrorMarketActivityTest {

    @Test
    fun theFirstTabListsThePublicImagesOfTheBackend() {
        AppStart.signInQuietly()
        val activity = Robolectric.buildActivity(MirrorMarketActivity::class.java).setup().get()
        val list: RecyclerView = activity.binding.recyclerList
        // Until the catalogue arrives the adapter counts its empty view as its one item.
        AppStart.waitFor { (list.adapter as MirrorMarketAdapter).data.isNotEmpty() }
        val shown = (list.adapter as MirrorMarketAdapter).data.map(ImageManage::imageId)
        assertEquals(listOf("img-13", "img-14"), shown)
    }

    /** On the first tab a version and the status filter's "All" keep to the tab's images. */
    @Test
    fun filtersKeepToTheImagesOfTheTab() {
        AppStart.signInQuietly()
        val activity = Robolectric.buildActivity(MirrorMarketActivity::class.java).setup().get()
        val adapter = activity.binding.recyclerList.adapter as MirrorMarketAdapter
        AppStart.waitFor { adapter.data.isNotEmpty() }
        fun pick(filter: View, entry: String): List<String> {
            filter.performClick()
            val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            popup.measure(0, 0); popup.layout(0, 0, 480, 900)
            AppStart.find(popup, entry)!!.performClick()
            return adapter.data.map(ImageManage::imageId)
        }
        assertEquals(listOf("img-13"), pick(activity.binding.tvVersionFilter, "13"))
        assertEquals(listOf("img-13", "img-14"), pick(activity.binding.tvStatusFilter, "All"))
    }

    /** From the app's start: image market → More → My images shows its three tabs with their counts, the rows of the first and no empty notice. */
    @Test
    fun myImagesListsTheInstalledImagesUnderTheirTabs() {
        val market = openImageMarket(AppStart.signIn())
        market.binding.btnMore.performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.tv_my_mirror).performClick()
        val mine = AppStart.nextActivity() as MyMirrorActivity
        AppStart.waitFor { mine.binding.recyclerView.adapter!!.itemCount > 0 }
        val tabs = (0 until mine.binding.tabLayout.tabCount).map { mine.binding.tabLayout.getTabAt(it)!!.text.toString() }
        assertEquals(listOf("Public", "Private", "Favorites"), tabs.map { it.substringBefore(" (") })
        assertEquals("Public (${mine.binding.recyclerView.adapter!!.itemCount})", tabs[0])
        assertEquals(View.GONE, mine.binding.contentLayout.visibility)
    }
}
