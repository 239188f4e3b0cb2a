package cn.galtator.cloudphone.home

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.mine.IpActivity
import com.blankj.utilcode.util.ClipboardUtils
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
import org.robolectric.Shadows.shadowOf
import standin.backend.StandInBackend

@RunWith(RobolectricTestRunner::class)
class AddCustomProxyTest {

    /** Saves a custom proxy from the add screen, in the mode it offers first (Proxy). */
    private fun save(backend: StandInBackend, host: String) {
        val intent = Intent(RuntimeEnvironment.getApplication(), AddAndModifyProxyActivity::class.java)
            .putExtra(AddAndModifyProxyActivity.EXTRA_IS_EDITOR, false)
        val activity = Robolectric.buildActivity(AddAndModifyProxyActivity::class.java, intent).setup().get()
        activity.findViewById<android.widget.EditText>(R.id.name_input).setText("My proxy")
        activity.findViewById<android.widget.EditText>(R.id.host_input).setText(host)
        activity.findViewById<android.widget.EditText>(R.id.port_input).setText("1080")
        activity.findViewById<android.widget.EditText>(R.id.user_input).setText("user")
        activity.findViewById<android.widget.EditText>(R.id.password_input).setText("secret")
        activity.findViewById<android.view.View>(R.id.save_text).performClick()
        AppStart.waitFor { activity.isFinishing }
        check(backend.account().proxies.any { it.proxyHost == host })
    }

    @Test
    fun savedCustomProxyIsInTheStaticList() {
        val backend = AppStart.signInQuietly()
        save(backend, "proxy.example.net")
        val saved = backend.account().proxies.single { it.proxyHost == "proxy.example.net" }
        assertEquals(1080, saved.proxyPort)
    }

    @Test
    fun meIpListRowCopiesEditsAndDeletesItsProxy() {
        val main = AppStart.signIn()
        val backend = TestBackend.start()
        save(backend, "mine.example.net")
        AppStart.openTab(main, "Me").findViewById<View>(R.id.llIp).performClick()
        AppStart.idle(300)
        val ips = AppStart.nextActivity() as IpActivity
        val list = ips.binding.recyclerView
        fun row() = rowOf(list, "mine.example.net")
        check(waitFor { row() != null })

        row()!!.findViewById<View>(R.id.Ux).performClick()
        assertTrue(ClipboardUtils.getText().toString(), ClipboardUtils.getText().endsWith("://mine.example.net:1080:user:secret"))

        // Edit opens the proxy in the mode it was saved in.
        row()!!.findViewById<View>(R.id.Uz).performClick()
        val edit = AppStart.nextActivity() as AddAndModifyProxyActivity
        assertEquals("mine.example.net", edit.binding.hostInput.text.toString())
        assertEquals("Proxy", edit.binding.tvProxyMode.text.toString())

        // Delete asks first; its confirmation removes the proxy.
        AppStart.releaseClickGuards()
        row()!!.findViewById<View>(R.id.fz).performClick()
        AppStart.idle(300)
        AppStart.find(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, ips.getString(R.string.b5))!!.performClick()
        check(waitFor { backend.account().proxies.none { it.proxyHost == "mine.example.net" } })
    }

    @Test
    fun editedCustomProxyKeepsTheNewHost() {
        val main = AppStart.signIn()
        val backend = TestBackend.start()
        save(backend, "old.example.net")
        val saved = backend.account().proxies.single { it.proxyHost == "old.example.net" }
        AppStart.openTab(main, "Me").findViewById<View>(R.id.llIp).performClick()
        AppStart.idle(300)
        val list = (AppStart.nextActivity() as IpActivity).binding.recyclerView
        fun row() = rowOf(list, "old.example.net")
        check(waitFor { row() != null })
        row()!!.findViewById<View>(R.id.Uz).performClick()
        val edit = AppStart.nextActivity() as AddAndModifyProxyActivity
        edit.binding.hostInput.setText("new.example.net")
        edit.findViewById<View>(R.id.save_text).performClick()
        check(waitFor { edit.isFinishing })
        assertEquals("new.example.net", saved.proxyHost)
    }

    /** The Me → IP list row that shows this host, or null while it isn't listed. */
    private fun rowOf(list: RecyclerView, host: String): View? {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 8000)
        return (0 until list.childCount).map(list::getChildAt).firstOrNull { AppStart.find(it, host) != null }
    }
}
