package cn.galtator.cloudphone.home

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import cn.galtator.cloudphone.service.vo.UserInfoResponse
import com.blankj.utilcode.util.Utils
import com.galtator.R
import com.galtator.TestBackend
import com.galtator.user.UserManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GetMobileProxyTest {

    @Test
    fun confirmingCreatesTheMobileProxiesAndReturnsOk() {
        val backend = TestBackend.start()
        Utils.init(RuntimeEnvironment.getApplication())
        UserManager.setCurrentUser(UserInfoResponse.DataBean().apply {
            token = backend.signIn()
            userId = backend.account().user.userId
        })
        val before = backend.account().proxies.count { it.kind == "mobile" }
        val controller = Robolectric.buildActivity(GetMobileProxyActivity::class.java).setup()
        val activity = controller.get()
        activity.findViewById<EditText>(R.id.Q7).setText("2")
        activity.findViewById<EditText>(R.id.aG).setText("for the shop")
        activity.findViewById<View>(R.id.kH).performClick()
        val end = System.currentTimeMillis() + 30_000
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(before + 2, backend.account().proxies.count { it.kind == "mobile" })
    }
}
