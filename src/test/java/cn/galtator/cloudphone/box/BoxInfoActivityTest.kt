package cn.galtator.cloudphone.box

import android.content.Intent
import android.os.Looper
import cn.galtator.cloudphone.service.vo.UserInfoResponse
import com.blankj.utilcode.util.Utils
import com.galtator.TestBackend
import com.galtator.user.UserManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A box's details page shows what the backend holds for that box. */
@RunWith(RobolectricTestRunner::class)
class BoxInfoActivityTest {

    @Test
    fun theDetailsOfABoxComeFromTheBackend() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        val backend = TestBackend.start()
        UserManager.setCurrentUser(UserInfoResponse.DataBean().apply {
            token = backend.signIn()
            userId = backend.account().user.userId
        })
        val box = backend.account().boxes.first()
        val intent = Intent(app, BoxInfoActivity::class.java).putExtra(BoxInfoActivity.EXTRA_DEVICE_CODE, box.boardNo)
        val activity = Robolectric.buildActivity(BoxInfoActivity::class.java, intent).setup().get()
        val end = System.currentTimeMillis() + 5000
        while (activity.binding.infoText6.text.isNullOrEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(box.boardNo, activity.binding.infoText6.text.toString())
        assertEquals(box.boxIp, activity.binding.infoText7.text.toString())
    }
}
