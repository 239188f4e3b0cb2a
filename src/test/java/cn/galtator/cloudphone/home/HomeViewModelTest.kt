package cn.galtator.cloudphone.home

import android.os.Looper
import cn.galtator.cloudphone.home.viewmodel.HomeViewModel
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
        assertEquals(listOf("Phone 1", "Phone 2", "Phone 3", "Phone 4"), model.pads().map { it.padName })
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
}
