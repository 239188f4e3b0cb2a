package cn.galtator.cloudphone.home

import android.content.Intent
import android.os.Looper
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
class AddCustomProxyTest {

    @Test
    fun savedCustomProxyIsInTheStaticList() {
        val backend = TestBackend.start()
        Utils.init(RuntimeEnvironment.getApplication())
        UserManager.setCurrentUser(UserInfoResponse.DataBean().apply {
            token = backend.signIn()
            userId = backend.account().user.userId
        })
        val intent = Intent(RuntimeEnvironment.getApplication(), AddAndModifyProxyActivity::class.java)
            .putExtra(AddAndModifyProxyActivity.EXTRA_IS_EDITOR, false)
        val activity = Robolectric.buildActivity(AddAndModifyProxyActivity::class.java, intent).setup().get()
        activity.findViewById<android.widget.EditText>(R.id.name_input).setText("My proxy")
        activity.findViewById<android.widget.EditText>(R.id.host_input).setText("proxy.example.net")
        activity.findViewById<android.widget.EditText>(R.id.port_input).setText("1080")
        activity.findViewById<android.widget.EditText>(R.id.user_input).setText("user")
        activity.findViewById<android.widget.EditText>(R.id.password_input).setText("secret")
        activity.findViewById<android.view.View>(R.id.save_text).performClick()
        val end = System.currentTimeMillis() + 30_000
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val saved = backend.account().proxies.single { it.proxyHost == "proxy.example.net" }
        assertEquals(1080, saved.proxyPort)
    }
}
