package cn.galtator.cloudphone.activity.mirror_market

import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.service.vo.ImageManage
import com.galtator.AppStart
import com.galtator.MainApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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
}
