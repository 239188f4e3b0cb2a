package cn.galtator.cloudphone.home

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.helper.KVPool
import cn.galtator.cloudphone.home.adapter.ChooseIpAdapter
import com.galtator.AppStart
import com.galtator.AppStart.waitFor
import com.galtator.R
import com.galtator.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.StandInBackend

/** A custom proxy is listed after it is added, and can be set on a seeded phone (hosts of its own: the backend is shared). */
@RunWith(RobolectricTestRunner::class)
class ValueAddedProxyTest {

    private val backend: StandInBackend get() = TestBackend.start()

    @Before
    fun setUp() {
        AppStart.signInQuietly()
    }

    private fun addCustomProxy(host: String, port: Int) {
        val intent = Intent(RuntimeEnvironment.getApplication(), AddAndModifyProxyActivity::class.java)
            .putExtra(AddAndModifyProxyActivity.EXTRA_IS_EDITOR, false)
        val activity = Robolectric.buildActivity(AddAndModifyProxyActivity::class.java, intent).setup().get()
        activity.findViewById<android.widget.EditText>(R.id.name_input).setText("VAS $host")
        activity.findViewById<android.widget.EditText>(R.id.host_input).setText(host)
        activity.findViewById<android.widget.EditText>(R.id.port_input).setText(port.toString())
        activity.findViewById<android.widget.EditText>(R.id.user_input).setText("user")
        activity.findViewById<android.widget.EditText>(R.id.password_input).setText("secret")
        activity.findViewById<android.view.View>(R.id.save_text).performClick()
        waitFor { activity.isFinishing }
    }

    @Test
    fun addedCustomProxyIsListed() {
        addCustomProxy("vas-list.example.net", 1080)
        assertNotNull(backend.account().proxies.firstOrNull { it.proxyHost == "vas-list.example.net" })

        val list = Robolectric.buildActivity(IpListActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), IpListActivity::class.java)).setup().get()
        val recycler = list.findViewById<RecyclerView>(R.id.ip_recycler_view)
        // The adapter's empty view counts as an item, so wait for the row itself.
        waitFor { (recycler.adapter as? cn.galtator.cloudphone.home.adapter.IpAdapter)?.data.orEmpty().any { it.proxyHost == "vas-list.example.net" } }
        val adapter = recycler.adapter as cn.galtator.cloudphone.home.adapter.IpAdapter
        assertNotNull(adapter.data.firstOrNull { it.proxyHost == "vas-list.example.net" })
    }

    @Test
    fun customProxyIsSetOnASeededPhone() {
        addCustomProxy("vas-bind.example.net", 3128)
        val proxy = backend.account().proxies.first { it.proxyHost == "vas-bind.example.net" }
        val pad = backend.account().pads.first()
        // Keep the phone's language: no question dialog.
        KVPool.cloudProxySelect = 2

        val activity = Robolectric.buildActivity(ChangeIpActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ChangeIpActivity::class.java)
                .putExtra(ChangeIpActivity.EXTRA_PAD_CODE, pad.padCode)).setup().get()
        val choose = activity.supportFragmentManager.fragments.filterIsInstance<ChooseIpFragment>().first()
        val recycler = choose.requireView().findViewById<RecyclerView>(R.id.ipRecyclerView)
        // The adapter's empty view counts as an item, so wait for the proxy's row itself.
        waitFor { (recycler.adapter as? ChooseIpAdapter)?.data.orEmpty().any { it.proxyId == proxy.id } }
        val adapter = recycler.adapter as ChooseIpAdapter
        adapter.selectedPosition = adapter.data.indexOfFirst { it.proxyId == proxy.id }
        adapter.selectedRecord = adapter.data[adapter.selectedPosition]
        choose.requireView().findViewById<android.view.View>(R.id.ipTextViewTwo).performClick()
        // The seeded phone already has a proxy: wait for the chosen one.
        waitFor { pad.proxyId == proxy.id }
        assertEquals(proxy.id, pad.proxyId)
    }
}
