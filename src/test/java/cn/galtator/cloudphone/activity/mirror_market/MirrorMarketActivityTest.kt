package cn.galtator.cloudphone.activity.mirror_market

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.helper.TestStore
import cn.galtator.cloudphone.service.vo.ImageManage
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

/** The image market lists the backend's catalogue, the first tab holding the public images (type 1). */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class MirrorMarketActivityTest {

    @Test
    fun theFirstTabListsThePublicImagesOfTheBackend() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        ApplicationHolder.set(app)
        TestStore.open(app)
        val backend = TestBackend.start()
        UserManager.setCurrentUser(UserInfoResponse.DataBean().apply {
            token = backend.signIn()
            userId = backend.account().user.userId
        })
        val activity = Robolectric.buildActivity(MirrorMarketActivity::class.java).setup().get()
        val list: RecyclerView = activity.binding.recyclerList
        val end = System.currentTimeMillis() + 5000
        // Until the catalogue arrives the adapter counts its empty view as its one item.
        while ((list.adapter as MirrorMarketAdapter).data.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val shown = (list.adapter as MirrorMarketAdapter).data.map(ImageManage::imageId)
        assertEquals(listOf("img-13", "img-14"), shown)
    }
}
