package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.cloudspace.BuyStorageActivity
import cn.galtator.cloudphone.service.ServiceManager
import com.britenia.baseview.MessageAlertDialog
import com.galtator.AppStart
import com.galtator.R
import com.galtator.AppStart.waitFor
import com.galtator.TestBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Cloud backup of a phone, then a clone of that backup onto another phone, each opened from a phone's menu on Home. */
@RunWith(RobolectricTestRunner::class)
class CloudBackUpActivityTest {

    @Test
    fun aBackedUpPhoneIsListedAndItsBackupClonesOntoAnotherPhone() {
        val backend = TestBackend.start()
        val (source, target) = backend.account().pads.filter { it.padName in setOf("Phone 1", "Phone 2") }.sortedBy { it.padName }

        // Back up: the phone from the sheet comes preselected, the default name is its own name.
        val backUp = openFromPhoneMenu<CloudBackUpActivity>(source.padName) { it.clCloudBackup }
        waitFor(5000) { AppStart.find(backUp.binding.recyclerView, source.padName) != null }
        backUp.binding.actionText.performClick()
        waitFor { backUp.isFinishing }
        val backups = runBlocking { ServiceManager.service.getVcPadBackupList(false) }.data.orEmpty()
        val backup = backups.single { it.padCode == source.padCode }
        assertEquals(source.padName, backup.name)

        // Clone it onto the second phone (its menu's "Cloud clone"): choose the backup, then confirm the phone.
        val cloudClone = openFromPhoneMenu<CloudCloneActivity>(target.padName) { it.clCloudClone }
        val backupList = cloudClone.binding.recyclerList
        waitFor { (backupList.adapter?.itemCount ?: 0) > 0 }
        backupList.measure(0, 0); backupList.layout(0, 0, 1080, 1920)
        backupList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        cloudClone.binding.labelSecond.performClick()
        val clone = AppStart.nextActivity() as CloneSelectActivity
        waitFor(5000) { AppStart.find(clone.binding.cloneList, target.padName) != null }
        clone.binding.confirmText.performClick()
        waitFor { clone.isFinishing }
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
            waitFor { (backUp.binding.recyclerView.adapter?.itemCount ?: 0) > 0 }
            backUp.binding.actionText.performClick()
            waitFor { ShadowDialog.getLatestDialog() is MessageAlertDialog }
            // The screen stays under the offer; its confirm opens the storage purchase.
            assertFalse(backUp.isFinishing)
            (ShadowDialog.getLatestDialog() as MessageAlertDialog).confirmButton().performClick()
            assertEquals(BuyStorageActivity::class.java.name, shadowOf(backUp).nextStartedActivity.component!!.className)
        } finally {
            user.storageCapacityLimit = capacity
        }
    }

    @Test
    fun theCloneScreensHintExplainsCloning() {
        AppStart.signInQuietly()
        val clone = Robolectric.buildActivity(CloneSelectActivity::class.java).setup().get()
        clone.binding.moreButton.performClick()
        val hint = ShadowDialog.getLatestDialog() as MessageAlertDialog
        assertEquals(clone.getString(R.string.clone_hint), hint.messageView()!!.text.toString())
    }
}
