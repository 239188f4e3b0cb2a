package cn.galtator.cloudphone.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.SavedStateHandle
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.batch.BatchActionActivity
import cn.galtator.cloudphone.dialog.GroupPopup
import cn.galtator.cloudphone.home.viewmodel.HomeViewModel
import cn.galtator.cloudphone.service.vo.BaseCVMOperRequest
import cn.galtator.cloudphone.service.vo.UpdatePadNameRequest
import com.galtator.AppStart
import com.galtator.AppStart.waitFor
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.TestBackend
import com.galtator.bean.cvm.CVMGroup
import com.galtator.bean.cvm.CloudVM
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.StandInBackend

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class HomeViewModelTest {

    private val backend: StandInBackend get() = TestBackend.start()

    @Before
    fun setUp() {
        AppStart.signInQuietly()
    }

    private fun HomeViewModel.pads(): List<CloudVM> =
        groupList.value.orEmpty().filter { it.groupId != -99 }.flatMap { it.userPads }

    /** Fetches the list and waits until the synthetic "all" group (id -99) heads it, the load's last step. */
    private fun HomeViewModel.load() {
        mutableGroupListLiveData.value = null
        fetchCVMGroupData(deviceNo = null)
        check(waitFor { groupList.value?.firstOrNull()?.groupId == -99 })
    }

    @Test
    fun theListShowsTheUsersPadsByGroup() {
        val model = HomeViewModel()
        model.load()
        // Other tests in this JVM may have moved a pad to another group, so the names are compared without order.
        assertEquals(listOf("Phone 1", "Phone 2", "Phone 3", "Phone 4", "Phone 5"), model.pads().sortedBy { it.padName }.map { it.padName })
        // The "all" group comes first and holds every pad.
        assertEquals(5, model.groupList.value!!.first().userPads.size)
    }

    @Test
    fun restartingAPadShowsItRebootingThenRunning() {
        val model = HomeViewModel()
        model.load()
        val phone = model.pads().first { it.padName == "Phone 1" }
        model.rebootCVMs(listOf(phone))
        // The reboot refreshes the list, which now shows the server's rebooting state.
        check(waitFor { model.pads().firstOrNull { it.padName == "Phone 1" }?.cvmStatus == CloudVM.CVMStatus.REBOOTING })
        backend.settle()
        model.load()
        check(waitFor { model.pads().first { it.padName == "Phone 1" }.cvmStatus == 100 })
        assertTrue(backend.calls().any { it.contains("/padManage/padReboot") })
    }

    @Test
    fun scheduledPowerOnStartsAnOffPad() {
        // Phone 3 is seeded off; earlier tests in this JVM may have powered it on.
        backend.account().pads.first { it.padName == "Phone 3" }.status = 2
        val model = HomeViewModel()
        model.load()
        val off = model.pads().first { it.padName == "Phone 3" }
        assertEquals(2, off.status)
        val timing = TimingStartupViewModel(SavedStateHandle())
        timing.start(listOf(off.padCode!!))
        check(waitFor { timing.result.value != null })
        assertTrue(timing.result.value!!.second, timing.result.value!!.first)
        backend.settle()
        model.load()
        assertEquals(1, model.pads().first { it.padName == "Phone 3" }.status)
    }

    @Test
    fun resettingAPadShowsItResettingThenRunning() {
        val model = HomeViewModel()
        model.load()
        val phone = model.pads().first { it.padName == "Phone 2" }
        model.resetCVMs(listOf(phone))
        check(waitFor { model.pads().firstOrNull { it.padName == "Phone 2" }?.cvmStatus == CloudVM.CVMStatus.RESETTING })
        backend.settle()
        model.load()
        assertEquals(100, model.pads().first { it.padName == "Phone 2" }.cvmStatus)
        assertTrue(backend.calls().any { it.contains("/padManage/padReset") })
    }

    @Test
    fun renamingAPadShowsTheNewName() {
        val model = HomeViewModel()
        model.load()
        val phone = model.pads().first { it.padName == "Phone 4" }
        model.updatePadName(UpdatePadNameRequest(phone.equipmentId, "Office"), phone)
        check(waitFor { model.pads().any { it.equipmentId == phone.equipmentId && it.padName == "Office" } })
        model.load()
        assertEquals("Office", model.pads().first { it.equipmentId == phone.equipmentId }.padName)
        model.updatePadName(UpdatePadNameRequest(phone.equipmentId, "Phone 4"), phone)
        check(waitFor { model.pads().any { it.padName == "Phone 4" } })
    }

    @Test
    fun shuttingDownAPadThenBootingItTurnsItOffAndOn() {
        val model = HomeViewModel()
        model.load()
        val phone = model.pads().first { it.padName == "Phone 1" }
        // Only calls made from here on count: other tests in this JVM share the backend's call log.
        var seen = backend.calls().size
        val pad = backend.account().pads.first { it.padName == "Phone 1" }
        model.shutdownCVM(BaseCVMOperRequest(listOf(phone.equipmentId)))
        // The call is in and the phone shows it shutting down (a call of another test's screen may come first).
        check(waitFor { backend.calls().drop(seen).any { it.contains("/vcCloudOper/batchPadTurnOff") } && pad.status == 4 })
        backend.settle()
        model.load()
        assertEquals(2, model.pads().first { it.padName == "Phone 1" }.status)
        seen = backend.calls().size
        model.startCloudVMs(listOf(phone))
        check(waitFor { backend.calls().drop(seen).any { it.contains("/vcCloudOper/newBatchStartEquipment") } && pad.status == 3 })
        backend.settle()
        model.load()
        assertEquals(1, model.pads().first { it.padName == "Phone 1" }.status)
    }

    @Test
    fun screenshotsComeForEachPad() {
        val model = HomeViewModel()
        model.load()
        val codes = model.pads().mapNotNull { it.padCode }
        val shots = runBlocking { model.fetchScreenshots(codes) }
        assertEquals(codes.toSet(), shots.map { it.padCode }.toSet())
        assertTrue(shots.all { it.accessUrl.isNotEmpty() })
    }

    @Test
    fun twoSelectedPadsAreRebootedTogether() {
        val model = HomeViewModel()
        model.load()
        val selected = model.pads().filter { it.status == 1 && it.cvmStatus == 100 }.take(2)
        assertEquals(2, selected.size)
        model.rebootCVMs(selected)
        check(waitFor {
            selected.all { s -> model.pads().firstOrNull { it.equipmentId == s.equipmentId }?.cvmStatus == CloudVM.CVMStatus.REBOOTING }
        })
        backend.settle()
        model.load()
        assertTrue(selected.all { s -> model.pads().first { it.equipmentId == s.equipmentId }.cvmStatus == 100 })
    }

    @Test
    fun theGroupPopupListsTheGroupsAndPicksOne() {
        val model = HomeViewModel()
        model.load()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val picked = mutableListOf<CVMGroup>()
        val popup = GroupPopup(activity, model.groupList.value!!, object : GroupPopup.Callback {
            override fun onSelect(item: CVMGroup, position: Int) { picked += item }
            override fun onConfirm() {}
            override fun onCancel() {}
        })
        XPopup.Builder(activity).asCustom(popup).show()
        shadowOf(Looper.getMainLooper()).idle()
        val rows = popup.findViewById<RecyclerView>(R.id.Fp)
        val names = (0 until rows.adapter!!.itemCount).map {
            rows.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_group_name).text.toString()
        }
        assertTrue(names.containsAll(listOf("Ungrouped", "Work", "Games")))
        rows.findViewHolderForAdapterPosition(names.indexOf("Work"))!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Work", picked.single().groupName)
        assertTrue(picked.single().isSelected)
        assertTrue(!popup.isShow)
    }

    @Test
    fun searchKeepsOnlyThePadsThatMatch() {
        val model = HomeViewModel()
        model.mutableGroupListLiveData.value = null
        model.fetchCVMGroupData(deviceNo = "phone 2")
        check(waitFor { model.groupList.value?.firstOrNull()?.groupId == -99 })
        val shown = model.groupList.value!!.filter { it.groupId != -99 }.flatMap { it.currUserPads }
        assertEquals(listOf("Phone 2"), shown.map { it.padName })
    }

    @Test
    fun batchAppStartGoesToBothSelectedPhones() {
        val model = HomeViewModel()
        model.load()
        val two = ArrayList(model.pads().take(2))
        val intent = Intent(RuntimeEnvironment.getApplication(), BatchActionActivity::class.java)
            .putExtra("type", 10).putParcelableArrayListExtra("list", two)
        val activity = Robolectric.buildActivity(BatchActionActivity::class.java, intent).setup().get()
        val apps = activity.findViewById<RecyclerView>(R.id.rv_apps)
        check(waitFor { (apps.adapter?.itemCount ?: 0) > 0 })
        activity.findViewById<View>(R.id.cb_choose_all).performClick()
        activity.findViewById<View>(R.id.tv_sure).performClick()
        check(waitFor { activity.isFinishing })
        val call = backend.calls().last { it.contains("/pcVersion/restartApp") }
        assertTrue(call, two.all { call.contains(it.padCode!!) } && call.contains("com.android.chrome"))
    }
}
