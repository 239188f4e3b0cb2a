package cn.galtator.cloudphone.box

import android.os.Looper
import cn.galtator.cloudphone.service.vo.UserInfoResponse
import com.blankj.utilcode.util.Utils
import com.galtator.TestBackend
import com.galtator.user.UserManager
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BoxManagerTest {

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        val backend = TestBackend.start()
        val token = backend.signIn()
        UserManager.setCurrentUser(UserInfoResponse.DataBean().apply {
            this.token = token
            userId = backend.account().user.userId
        })
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun theBoxListComesFromTheBackend() {
        val activity = Robolectric.buildActivity(BoxAllManagerActivity::class.java).setup().get()
        idleUntil { activity.supportFragmentManager.fragments.any { it is BoxManagerFragment } }
        val page = activity.supportFragmentManager.fragments.filterIsInstance<BoxManagerFragment>().single()
        idleUntil { page.boxAdapter?.data?.isNotEmpty() == true }
        val expected = TestBackend.start().account().boxes.map { it.boardName }
        assertEquals(expected, page.boxAdapter!!.data.map { it.boardName })
    }
}
