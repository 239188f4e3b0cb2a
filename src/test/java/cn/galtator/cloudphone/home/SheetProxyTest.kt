package cn.galtator.cloudphone.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.helper.KVPool
import cn.galtator.cloudphone.home.adapter.ChooseIpAdapter
import com.galtator.AppStart
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** From the app's start: a phone's sheet opens its proxy screen, where one of the account's proxies is set on it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class SheetProxyTest {

    @Test
    fun theSheetsProxyEntrySetsAProxyOnThePhone() {
        val pad = TestBackend.start().account().pads.first { it.padName == "Phone 2" }
        val before = pad.proxyId
        val activity = openFromPhoneMenu<ChangeIpActivity>("Phone 2") { it.clChangeIp }
        try {
            // Keep the phone's language: no question dialog.
            KVPool.cloudProxySelect = 2
            val choose = activity.supportFragmentManager.fragments.filterIsInstance<ChooseIpFragment>().first()
            val list = choose.requireView().findViewById<RecyclerView>(R.id.ipRecyclerView)
            check(AppStart.waitFor { (list.adapter as ChooseIpAdapter).data.isNotEmpty() }) { "the proxy screen lists the account's proxies" }
            val adapter = list.adapter as ChooseIpAdapter
            // The row tap's choice: the first listed proxy (Phone 2 has none yet).
            adapter.selectedPosition = 0
            adapter.selectedRecord = adapter.data[adapter.selectedPosition]
            choose.requireView().findViewById<View>(R.id.ipTextViewTwo).performClick()
            AppStart.idle(1500)
            assertEquals(adapter.selectedRecord!!.proxyId, pad.proxyId)
        } finally {
            pad.proxyId = before
        }
    }
}
