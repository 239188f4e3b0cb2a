package cn.galtator.cloudphone.home

import android.content.Intent
import com.galtator.AppStart
import com.galtator.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AddCustomProxyTest {

    @Test
    fun savedCustomProxyIsInTheStaticList() {
        val backend = AppStart.signInQuietly()
        val intent = Intent(RuntimeEnvironment.getApplication(), AddAndModifyProxyActivity::class.java)
            .putExtra(AddAndModifyProxyActivity.EXTRA_IS_EDITOR, false)
        val activity = Robolectric.buildActivity(AddAndModifyProxyActivity::class.java, intent).setup().get()
        activity.findViewById<android.widget.EditText>(R.id.name_input).setText("My proxy")
        activity.findViewById<android.widget.EditText>(R.id.host_input).setText("proxy.example.net")
        activity.findViewById<android.widget.EditText>(R.id.port_input).setText("1080")
        activity.findViewById<android.widget.EditText>(R.id.user_input).setText("user")
        activity.findViewById<android.widget.EditText>(R.id.password_input).setText("secret")
        activity.findViewById<android.view.View>(R.id.save_text).performClick()
        AppStart.waitFor { activity.isFinishing }
        val saved = backend.account().proxies.single { it.proxyHost == "proxy.example.net" }
        assertEquals(1080, saved.proxyPort)
    }
}
