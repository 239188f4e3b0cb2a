package cn.galtator.cloudphone.adapter

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.helper.TestStore
import com.galtator.MainApplication
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.LayoutHomeFragmentBinding
import cn.galtator.cloudphone.home.strategy.HomeLayoutStrategyManager
import androidx.recyclerview.widget.GridLayoutManager
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class HomeCVMAdapterTest {

    private val day = 86_400_000L

    private fun pad(id: Int, name: String, status: Int, cvmStatus: Int, daysLeft: Long) = CloudVM().apply {
        equipmentId = id
        padName = name
        padCode = "AC2100000$id"
        this.status = status
        this.cvmStatus = cvmStatus
        signExpirationTimeTamp = System.currentTimeMillis() + daysLeft * day + day / 2
    }

    @Test
    fun rowsShowStatusAndExpiryAndReportTaps() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The server's names for two states are cached (as the app's start caches the backend's list): they show
        // for those states, the app's own labels for the others, and "Off" for a phone that is shut down.
        TestStore.open(activity)
        MMKV.defaultMMKV().encode("cvm_status_config_list", """[{"name":"Normal","cvmStatus":100},{"name":"Restarting","cvmStatus":102}]""")
        val taps = mutableListOf<Any>()
        val adapter = HomeCVMAdapter({ data, _, _, _ -> taps += data }, activity)
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        list.adapter = adapter
        activity.setContentView(list)
        val running = pad(1, "Phone 1", 1, 100, 30)
        adapter.updateDevices(listOf(running, pad(2, "Phone 2", 1, CloudVM.CVMStatus.REBOOTING, 12),
            pad(3, "Phone 3", CloudVM.Status.SHUTDOWN, 100, 3), pad(4, "Phone 4", 1, 100, -2)))
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        val rows = (0 until adapter.itemCount).map { (list.findViewHolderForAdapterPosition(it) as HomeCVMAdapter.VerticalVH).binding }

        assertEquals(listOf("Normal", "Restarting", "Off", "Normal"), rows.map { it.tvStatus.text.toString() })
        assertEquals(listOf("30 days left", "12 days left", "3 days left", "Expired"), rows.map { it.tvExpire.text.toString() })
        assertTrue(rows[2].btnBoot.visibility == View.VISIBLE && rows[3].btnRenew.visibility == View.VISIBLE)

        rows[0].clCvmItem.performClick()
        assertSame(running, taps.single())
    }

    @Test
    fun eachViewModeLaysTheListOutAndIsKept() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        TestStore.open(activity)
        val binding = LayoutHomeFragmentBinding.inflate(activity.layoutInflater)
        val strategies = HomeLayoutStrategyManager()
        for ((slot, columns) in listOf(HomeCVMAdapter.ViewSlotType.FOUR to 2, HomeCVMAdapter.ViewSlotType.NINE to 3,
                HomeCVMAdapter.ViewSlotType.SIXTEEN to 4)) {
            strategies.strategyFor(slot)!!.bind(binding)
            assertEquals(columns, (binding.recyclerView.layoutManager as GridLayoutManager).spanCount)
            assertEquals(slot.index, MMKV.defaultMMKV().decodeInt("home_cvm_list_span_count"))
        }
        strategies.strategyFor(HomeCVMAdapter.ViewSlotType.SINGLE)!!.bind(binding)
        assertEquals(RecyclerView.HORIZONTAL, (binding.recyclerView.layoutManager as LinearLayoutManager).orientation)
        assertEquals(1, MMKV.defaultMMKV().decodeInt("home_cvm_list_span_count"))
    }
}
