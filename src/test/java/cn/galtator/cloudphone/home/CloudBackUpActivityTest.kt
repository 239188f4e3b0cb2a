package cn.galtator.cloudphone.home

import android.content.Intent
import android.os.Looper
import cn.galtator.cloudphone.helper.TestStore
import cn.galtator.cloudphone.home.changezone.ZoneExtras1
import cn.galtator.cloudphone.home.changezone.ZoneExtras2
import cn.galtator.cloudphone.service.ServiceManager
import cn.galtator.cloudphone.service.vo.UserInfoResponse
import cn.galtator.cloudphone.service.vo.VcPadBackupItem
import com.blankj.utilcode.util.Utils
import com.galtator.MainApplication
import com.galtator.TestBackend
import com.galtator.user.UserManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pers.pslilysm.sdk_library.ApplicationHolder

/** Cloud backup of a phone, then a clone of that backup onto another phone, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class CloudBackUpActivityTest {

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aBackedUpPhoneIsListedAndItsBackupClonesOntoAnotherPhone() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        ApplicationHolder.set(app)
        TestStore.open(app)
        val backend = TestBackend.start()
        UserManager.setCurrentUser(UserInfoResponse.DataBean().apply {
            token = backend.signIn()
            userId = backend.account().user.userId
        })
        val (source, target) = backend.account().pads.take(2)

        // Back up: the phone from the sheet comes preselected, the default name is its own name.
        val backUp = Robolectric.buildActivity(CloudBackUpActivity::class.java,
            Intent(app, CloudBackUpActivity::class.java).putExtra("_extra_", ZoneExtras1(listOf("${source.equipmentId}"))))
            .setup().get()
        idleUntil { (backUp.binding.recyclerView.adapter?.itemCount ?: 0) > 0 }
        backUp.binding.actionText.performClick()
        idleUntil { backUp.isFinishing }
        val backups = runBlocking { ServiceManager.service.getVcPadBackupList(false) }.data.orEmpty()
        val backup = backups.single { it.padCode == source.padCode }
        assertEquals(source.padName, backup.name)

        // Clone it onto the second phone: the clone reaches the backend and that phone restarts.
        val clone = Robolectric.buildActivity(CloneSelectActivity::class.java,
            Intent(app, CloneSelectActivity::class.java).putExtra("_extra_",
                ZoneExtras2(listOf("${target.equipmentId}"), listOf(VcPadBackupItem(backup.backupId)), false)))
            .setup().get()
        idleUntil { (clone.binding.cloneList.adapter?.itemCount ?: 0) > 0 }
        clone.binding.confirmText.performClick()
        idleUntil { clone.isFinishing }
        val call = backend.calls().single { it.contains("vcPadBackup/clone") }
        assertTrue(call, call.contains(target.padCode) && call.contains(backup.backupId))
        assertEquals(102, target.cvmStatus)
    }
}
