package cn.galtator.cloudphone.home

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.helper.KVPool
import cn.galtator.cloudphone.home.adapter.BatchBindIpAdapter
import com.galtator.AppStart
import com.galtator.AppStart.waitFor
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.galtator.pro.view.NumberEditView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Binding a static proxy to several phones at once from the batch-bind screen. */
@RunWith(RobolectricTestRunner::class)
class BatchIpBindTest {

    @Test
    fun staticProxyIsBoundToTheChosenPhones() {
        val app = RuntimeEnvironment.getApplication()
        val backend = AppStart.signInQuietly()
        // 1: switch the phones' language with the proxy, without asking each time.
        KVPool.cloudProxySelect = 1
        val proxy = backend.account().proxies.first { it.proxyHost == "203.0.113.20" }
        val pads = backend.account().pads.take(2)

        val intent = Intent(app, BatchIpBindActivity::class.java).putExtra(BatchIpBindActivity.EXTRA_SELECT_INDEX, 0)
        val activity = Robolectric.buildActivity(BatchIpBindActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<BatchIpBindFragment>().single()
        fragment.transferViewModel.cloudVms.value = pads.map { pad ->
            CloudVM().apply {
                padCode = pad.padCode
                equipmentId = pad.equipmentId
            }
        }
        val list = activity.findViewById<RecyclerView>(R.id.rv_list)
        waitFor { (list.adapter as BatchBindIpAdapter).data.any { it.id == proxy.proxyId } }

        activity.findViewById<View>(R.id.ll_select_all).performClick()
        // Two phones on one proxy: each proxy may serve two.
        activity.findViewById<NumberEditView>(R.id.number_edit).setNumber(2)
        activity.findViewById<View>(R.id.btn_confirm).performClick()
        waitFor { pads.all { it.proxyId == proxy.id } }

        assertEquals(listOf(proxy.id, proxy.id), pads.map { it.proxyId })
    }

    @Test
    fun relaunchingWithAnotherIndexShowsItsScreen() {
        val app = RuntimeEnvironment.getApplication()
        AppStart.signInQuietly()
        val intent = Intent(app, BatchIpBindActivity::class.java).putExtra(BatchIpBindActivity.EXTRA_SELECT_INDEX, 0)
        val screen = Robolectric.buildActivity(BatchIpBindActivity::class.java, intent).setup()
        screen.newIntent(Intent(app, BatchIpBindActivity::class.java).putExtra(BatchIpBindActivity.EXTRA_SELECT_INDEX, 5))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.get().supportFragmentManager.findFragmentById(R.id.fragment_container) is UnBatchIpBindFragment)
    }
}
