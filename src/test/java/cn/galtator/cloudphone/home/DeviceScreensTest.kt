package cn.galtator.cloudphone.home

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.batch.BatchAppAdapter
import cn.galtator.cloudphone.home.changezone.ChangeDcZoneActivity
import cn.galtator.cloudphone.home.changezone.ChooseZoneActivity
import cn.galtator.cloudphone.service.ServiceManager
import cn.galtator.cloudphone.service.vo.BackUpListReq
import com.galtator.AppStart
import com.galtator.AppStart.waitFor
import com.galtator.R
import com.galtator.TestBackend
import com.galtator.databinding.LayoutDialogMothlySubscriptBinding
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.backend.Account
import standin.backend.StandInBackend

/**
 * From the app's start (launcher → sign-in → Home): taps a phone's menu button, then [entry] of its sheet, and returns the
 * screen that entry opens.
 */
internal fun <T : Activity> openFromPhoneMenu(name: String, entry: (LayoutDialogMothlySubscriptBinding) -> View): T {
    val main = AppStart.signIn()
    val home = main.supportFragmentManager.findFragmentByTag("f0") as HomeFragment
    // Tall enough that every phone's row is laid out (other tests add phones).
    val list = home.requireView().findViewById<RecyclerView>(R.id.recycler_view)
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 8000)
    var row: View = AppStart.find(list, name)!!
    while (row.parent !is RecyclerView) row = row.parent as View
    row.findViewById<View>(R.id.btn_cvm_operations).performClick()
    AppStart.idle(1500)
    val sheet = home.childFragmentManager.findFragmentByTag("MonthlyBottomDialog") as MonthlyBottomDialog
    entry(sheet.binding).performClick()
    AppStart.idle(300)
    @Suppress("UNCHECKED_CAST")
    return AppStart.nextActivity() as T
}

/** Whether the phone's [sheet] has the answer to its own request for the phone's image versions (its "new version" tip shows before). */
internal fun hasImageVersions(sheet: MonthlyBottomDialog): Boolean =
    MonthlyBottomDialog::class.java.getDeclaredField("imageVersionList").apply { isAccessible = true }.get(sheet) != null

/** From the app's start: Home's batch mode with the phones [names] picked, then the batch sheet's [entry]; returns the screen it opens. */
internal fun <T : Activity> openFromBatchSheet(entry: Int, vararg names: String): T {
    tapInBatchSheet(entry, *names)
    @Suppress("UNCHECKED_CAST")
    return AppStart.nextActivity() as T
}

/** From the app's start: Home's batch mode with the phones [names] picked, then a tap on the batch sheet's [entry]. */
internal fun tapInBatchSheet(entry: Int, vararg names: String) {
    val home = AppStart.signIn().supportFragmentManager.findFragmentByTag("f0") as HomeFragment
    val root = home.requireView()
    root.findViewById<View>(R.id.close_button).performClick()
    AppStart.idle(500)
    val phones = root.findViewById<RecyclerView>(R.id.recycler_view)
    phones.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
    phones.layout(0, 0, 1080, 8000)
    for (name in names) {
        generateSequence(AppStart.find(phones, name)!!) { it.parent as View }.first { it.parent is RecyclerView }
            .findViewById<View>(R.id.cl_cvm_item).performClick()
        AppStart.idle(300)
    }
    root.findViewById<View>(R.id.status_text).performClick()
    AppStart.idle(1000)
    val batch = home.childFragmentManager.findFragmentByTag("BatchOperateBottomDialog") as BatchOperateBottomDialog
    // Tall enough that every section of the sheet is laid out.
    batch.dialog!!.findViewById<RecyclerView>(R.id.batch_list).run {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 8000)
    }
    // The entry's cell holds its icon and title.
    (AppStart.find(batch.dialog!!.window!!.decorView, home.getString(entry))!!.parent as View).performClick()
    AppStart.idle(300)
}

/** The device-level screens, each opened from a phone's menu on Home after the app's start, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class DeviceScreensTest {

    private val backend: StandInBackend get() = TestBackend.start()

    private val phone1: Account.Pad get() = backend.account().pads.first { it.padName == "Phone 1" }

    private fun <T : Activity> launch(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get()

    private fun called(path: String) = backend.calls().any { it.contains(path) }

    @Test
    fun backingUpAPhoneAddsItToTheBackupList() {
        val activity = openFromPhoneMenu<BackUpActivity>("Phone 1") { it.clVmBackup }
        activity.binding.backupInput.setText("before update")
        activity.binding.backupAction.performClick()
        check(waitFor { activity.isFinishing })
        val list = runBlocking { ServiceManager.service.listPadCodeBackups(BackUpListReq("", "")) }
        assertTrue(list!!.data!!.any { it.padCode == phone1.padCode && it.remark == "before update" })
    }

    @Test
    fun phoneInfoShowsThePadsDetails() {
        val activity = openFromPhoneMenu<PhoneInfoActivity>("Phone 1") { it.llPhoneInfo }
        check(waitFor { activity.binding.infoText2.text.isNotEmpty() })
        assertEquals(phone1.padName, activity.binding.infoText1.text.toString())
        assertEquals(phone1.padCode, activity.binding.infoText2.text.toString())
    }

    @Test
    fun changingTheLanguageSendsTheChosenOne() {
        val activity = openFromPhoneMenu<ChangeLanguageActivity>("Phone 1") { it.clVmLanguage }
        check(waitFor { activity.adapter.data.isNotEmpty() })
        activity.binding.textView.performClick()
        check(waitFor { activity.isFinishing })
        assertTrue(called("/utils/updateLanguage"))
    }

    @Test
    fun keepAliveAddsTheChosenAppToTheWhiteList() {
        // Home's batch mode: choose Phone 1, open the batch sheet and its keep-alive entry.
        val activity = openFromBatchSheet<ProcessKeepAliveActivity>(R.string.ip, "Phone 1")
        val list = activity.binding.recyclerView
        check(waitFor { (list.adapter?.itemCount ?: 0) > 0 })
        // The row tap selects one app; here the first app is chosen the same way (its selected flag).
        (list.adapter as BatchAppAdapter).data[0].selected = true
        activity.binding.textOne.performClick()
        check(waitFor { activity.isFinishing })
        assertTrue(backend.calls().any { it.contains("/pcVersion/addWhiteApp") && it.contains(phone1.padCode) })
    }

    @Test
    fun changingTheDataCentreMovesThePhone() {
        // The zone name in the sheet's header opens the change.
        val activity = openFromPhoneMenu<ChangeDcZoneActivity>("Phone 1") {
            // The sheet offers the change (its arrow) once its own request for the phone's operations is answered.
            check(waitFor { it.tvChangeZone.compoundDrawables[2] != null }) { "the sheet offers the zone change" }
            it.tvServerRoom
        }
        check(waitFor { activity.binding.textSeven.text.toString() == phone1.padName })
        // The target row opens the zone chooser for a result.
        activity.binding.layoutTwo.performClick()
        val chooserIntent = shadowOf(activity).nextStartedActivityForResult
        val chooser = launch(ChooseZoneActivity::class.java, Intent(chooserIntent.intent))
        val list = chooser.binding.zoneList
        check(waitFor { (list.adapter?.itemCount ?: 0) > 0 })
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Rows: zone "United States", its US-East (current) and US-West nodes, then "Europe".
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        chooser.binding.emptyText.performClick()
        shadowOf(activity).receiveResult(chooserIntent.intent, Activity.RESULT_OK, shadowOf(chooser).resultIntent)
        check(waitFor { activity.binding.textNine.text.toString() == "US-West" })
        activity.binding.textFive.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.zone_confirm).performClick()
        check(waitFor { activity.isFinishing })
        val now = runBlocking { ServiceManager.service.getZoneChangeEquipment(phone1.equipmentId) }
        assertEquals("US-West", now.data!!.dcName)
    }

    @Test
    fun grantingPermissionsRecordsThemForThePhone() {
        // Only a phone shared with another account offers "Authorise".
        phone1.authorizedUserId = "11002"
        val activity = try {
            openFromPhoneMenu<GrantPermissionActivity>("Phone 1") { it.clCloudGrantPermission }
        } finally {
            phone1.authorizedUserId = null
        }
        check(waitFor { (activity.binding.secondRecyclerView.adapter?.itemCount ?: 0) > 0 })
        // "Select all", then submit.
        activity.binding.imageView.performClick()
        activity.binding.allowButton.performClick()
        check(waitFor { activity.isFinishing })
        val now = runBlocking { ServiceManager.service.getAuthorizedPermission(phone1.equipmentId.toString()) }
        assertTrue(now.data!!.single().permission!!.split(",").containsAll(listOf("adb", "live", "padReset")))
    }
}
