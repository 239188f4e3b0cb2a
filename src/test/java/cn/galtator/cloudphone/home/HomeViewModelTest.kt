package cn.galtator.cloudphone.home

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import cn.galtator.cloudphone.home.viewmodel.HomeViewModel
import cn.galtator.cloudphone.service.vo.BaseCVMOperRequest
import cn.galtator.cloudphone.service.vo.UpdatePadNameRequest
import cn.galtator.cloudphone.service.vo.UserInfoResponse
import com.blankj.utilcode.util.Utils
import com.galtator.MainApplication
import com.galtator.TestBackend
import com.galtator.bean.cvm.CloudVM
import com.galtator.user.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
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
        Utils.init(RuntimeEnvironment.getApplication())
        UserManager.setCurrentUser(UserInfoResponse.DataBean().apply {
            token = backend.signIn()
            userId = backend.account().user.userId
        })
    }

    /** Turns the main looper (where the view model's requests resume) until [done] holds. */
    private fun idleUntil(done: () -> Boolean) {
        repeat(1_000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    private fun HomeViewModel.pads(): List<CloudVM> =
        groupList.value.orEmpty().filter { it.groupId != -99 }.flatMap { it.userPads }

    /** Fetches the list and waits until the synthetic "all" group (id -99) heads it, the load's last step. */
    private fun HomeViewModel.load() {
        mutableGroupListLiveData.value = null
        fetchCVMGroupData(deviceNo = null)
        idleUntil { groupList.value?.firstOrNull()?.groupId == -99 }
    }

    @Test
    fun theListShowsTheUsersPadsByGroup() {
        val model = HomeViewModel()
        model.load()
        // Other tests in this JVM may have moved a pad to another group, so the names are compared without order.
        assertEquals(listOf("Phone 1", "Phone 2", "Phone 3", "Phone 4"), model.pads().sortedBy { it.padName }.map { it.padName })
        // The "all" group comes first and holds every pad.
        assertEquals(4, model.groupList.value!!.first().userPads.size)
    }

    @Test
    fun restartingAPadShowsItRebootingThenRunning() {
        val model = HomeViewModel()
        model.load()
        val phone = model.pads().first { it.padName == "Phone 1" }
        model.rebootCVMs(listOf(phone))
        // The reboot refreshes the list, which now shows the server's rebooting state.
        idleUntil { model.pads().firstOrNull { it.padName == "Phone 1" }?.cvmStatus == CloudVM.CVMStatus.REBOOTING }
        backend.settle()
        model.load()
        idleUntil { model.pads().first { it.padName == "Phone 1" }.cvmStatus == 100 }
        assertTrue(backend.calls().any { it.contains("/padManage/padReboot") })
    }

    @Test
    fun scheduledPowerOnStartsAnOffPad() {
        val model = HomeViewModel()
        model.load()
        val off = model.pads().first { it.padName == "Phone 3" }
        assertEquals(2, off.status)
        val timing = TimingStartupViewModel(SavedStateHandle())
        timing.start(listOf(off.padCode!!))
        idleUntil { timing.result.value != null }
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
        idleUntil { model.pads().firstOrNull { it.padName == "Phone 2" }?.cvmStatus == CloudVM.CVMStatus.RESETTING }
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
        idleUntil { model.pads().any { it.equipmentId == phone.equipmentId && it.padName == "Office" } }
        model.load()
        assertEquals("Office", model.pads().first { it.equipmentId == phone.equipmentId }.padName)
        model.updatePadName(UpdatePadNameRequest(phone.equipmentId, "Phone 4"), phone)
        idleUntil { model.pads().any { it.padName == "Phone 4" } }
    }

    @Test
    fun shuttingDownAPadThenBootingItTurnsItOffAndOn() {
        val model = HomeViewModel()
        model.load()
        val phone = model.pads().first { it.padName == "Phone 1" }
        model.shutdownCVM(BaseCVMOperRequest(listOf(phone.equipmentId)))
        idleUntil { backend.calls().any { it.contains("/vcCloudOper/batchPadTurnOff") } }
        backend.settle()
        model.load()
        assertEquals(2, model.pads().first { it.padName == "Phone 1" }.status)
        model.startCloudVMs(listOf(phone))
        idleUntil { backend.calls().any { it.contains("/vcCloudOper/newBatchStartEquipment") } }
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
        idleUntil {
            selected.all { s -> model.pads().firstOrNull { it.equipmentId == s.equipmentId }?.cvmStatus == CloudVM.CVMStatus.REBOOTING }
        }
        backend.settle()
        model.load()
        assertTrue(selected.all { s -> model.pads().first { it.equipmentId == s.equipmentId }.cvmStatus == 100 })
    }
}
