package cn.galtator.cloudphone.home

import android.os.Looper
import cn.galtator.cloudphone.service.ServiceManager
import com.galtator.AppStart
import com.galtator.TestBackend
import kotlinx.coroutines.runBlocking
import cn.galtator.cloudphone.cloudspace.BuyStorageActivity
import com.britenia.baseview.MessageAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Cloud backup of a phone, then a clone of that backup onto another phone, each opened from a phone's menu on Home. */
@RunWith(RobolectricTestRunner::class)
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
        val backend = TestBackend.start()
        val (source, target) = backend.account().pads.filter { it.padName in setOf("Phone 1", "Phone 2") }.sortedBy { it.padName }

        // Back up: the phone from the sheet comes preselected, the default name is its own name.
        val backUp = openFromPhoneMenu<CloudBackUpActivity>(source.padName) { it.clCloudBackup }
        idleUntil { (backUp.binding.recyclerView.adapter?.itemCount ?: 0) > 0 }
        backUp.binding.actionText.performClick()
        idleUntil { backUp.isFinishing }
        val backups = runBlocking { ServiceManager.service.getVcPadBackupList(false) }.data.orEmpty()
        val backup = backups.single { it.padCode == source.padCode }
        assertEquals(source.padName, backup.name)

        // Clone it onto the second phone (its menu's "Cloud clone"): choose the backup, then confirm the phone.
        val cloudClone = openFromPhoneMenu<CloudCloneActivity>(target.padName) { it.clCloudClone }
        val backupList = cloudClone.binding.recyclerList
        idleUntil { (backupList.adapter?.itemCount ?: 0) > 0 }
        backupList.measure(0, 0); backupList.layout(0, 0, 1080, 1920)
        backupList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        cloudClone.binding.labelSecond.performClick()
        val clone = AppStart.nextActivity() as CloneSelectActivity
        idleUntil { (clone.binding.cloneList.adapter?.itemCount ?: 0) > 0 }
        clone.binding.confirmText.performClick()
        idleUntil { clone.isFinishing }
        val call = backend.calls().single { it.contains("vcPadBackup/clone") }
        assertTrue(call, call.contains(target.padCode) && call.contains(backup.backupId))
        assertEquals(102, target.cvmStatus)
    }

    @Test
    fun tooLittleCloudStorageOffersToBuyMore() {
        val user = TestBackend.start().account().user
        val capacity = user.storageCapacityLimit
        user.storageCapacityLimit = 0
        try {
            val backUp = openFromPhoneMenu<CloudBackUpActivity>("Phone 3") { it.clCloudBackup }
            idleUntil { (backUp.binding.recyclerView.adapter?.itemCount ?: 0) > 0 }
            backUp.binding.actionText.performClick()
            idleUntil { ShadowDialog.getLatestDialog() is MessageAlertDialog }
            // The screen stays under the offer; its confirm opens the storage purchase.
            assertFalse(backUp.isFinishing)
            (ShadowDialog.getLatestDialog() as MessageAlertDialog).confirmButton().performClick()
            assertEquals(BuyStorageActivity::class.java.name, shadowOf(backUp).nextStartedActivity.component!!.className)
        } finally {
            user.storageCapacityLimit = capacity
        }
    }
}
