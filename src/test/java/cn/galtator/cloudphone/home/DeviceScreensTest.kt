package cn.galtator.cloudphone.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import cn.galtator.cloudphone.home.changezone.ChangeDcZoneActivity
import cn.galtator.cloudphone.home.changezone.ChooseZoneActivity
import cn.galtator.cloudphone.home.changezone.ZoneExtras
import com.galtator.R
import org.robolectric.shadows.ShadowDialog
import pers.pslilysm.sdk_library.ApplicationHolder
import cn.galtator.cloudphone.batch.BatchAppAdapter
import cn.galtator.cloudphone.service.ServiceManager
import cn.galtator.cloudphone.service.vo.BackUpListReq
import cn.galtator.cloudphone.service.vo.UserInfoResponse
import com.blankj.utilcode.util.Utils
import com.galtator.MainApplication
import com.galtator.TestBackend
import com.galtator.user.UserManager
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
import standin.backend.Account
import standin.backend.StandInBackend

/** The device-level screens, each started as the app starts it, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class DeviceScreensTest {

    private val backend: StandInBackend get() = TestBackend.start()

    private val phone1: Account.Pad get() = backend.account().pads.first { it.padName == "Phone 1" }

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        // On a device the holder finds the application through ActivityThread; Robolectric leaves that empty.
        ApplicationHolder.set(RuntimeEnvironment.getApplication())
        UserManager.setCurrentUser(UserInfoResponse.DataBean().apply {
            token = backend.signIn()
            userId = backend.account().user.userId
        })
    }

    /** Turns the main looper (where the screens' requests resume) until [done] holds. */
    private fun idleUntil(done: () -> Boolean) {
        repeat(1_000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    private fun <T : Activity> launch(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get()

    private fun called(path: String) = backend.calls().any { it.contains(path) }

    @Test
    fun backingUpAPhoneAddsItToTheBackupList() {
        val activity = launch(BackUpActivity::class.java,
            Intent().putExtra(BackUpActivity.EXTRA_PAD_CODE, arrayListOf(phone1.padCode)))
        activity.binding.backupInput.setText("before update")
        activity.binding.backupAction.performClick()
        idleUntil { activity.isFinishing }
        val list = runBlocking { ServiceManager.service.listPadCodeBackups(BackUpListReq("", "")) }
        assertTrue(list!!.data!!.any { it.padCode == phone1.padCode && it.remark == "before update" })
    }

    @Test
    fun phoneInfoShowsThePadsDetails() {
        val activity = launch(PhoneInfoActivity::class.java,
            Intent().putExtra(PhoneInfoActivity.EXTRA_PAD_CODE, phone1.padCode))
        idleUntil { activity.binding.infoText2.text.isNotEmpty() }
        assertEquals(phone1.padName, activity.binding.infoText1.text.toString())
        assertEquals(phone1.padCode, activity.binding.infoText2.text.toString())
    }

    @Test
    fun changingTheLanguageSendsTheChosenOne() {
        val activity = launch(ChangeLanguageActivity::class.java,
            Intent().putExtra(ChangeLanguageActivity.EXTRA_PAD_CODE, arrayListOf(phone1.padCode)))
        idleUntil { activity.adapter.data.isNotEmpty() }
        activity.binding.textView.performClick()
        idleUntil { activity.isFinishing }
        assertTrue(called("/utils/updateLanguage"))
    }

    @Test
    fun keepAliveAddsTheChosenAppToTheWhiteList() {
        val activity = launch(ProcessKeepAliveActivity::class.java,
            Intent().putStringArrayListExtra("list", arrayListOf(phone1.padCode)))
        val list = activity.binding.recyclerView
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // The row tap selects one app; here the first app is chosen the same way (its selected flag).
        (list.adapter as BatchAppAdapter).data[0].selected = true
        activity.binding.textOne.performClick()
        idleUntil { activity.isFinishing }
        assertTrue(backend.calls().any { it.contains("/pcVersion/addWhiteApp") && it.contains(phone1.padCode) })
    }

    @Test
    fun changingTheDataCentreMovesThePhone() {
        val activity = launch(ChangeDcZoneActivity::class.java,
            Intent().putExtra("_extra_", ZoneExtras(phone1.equipmentId)))
        idleUntil { activity.binding.textSeven.text.toString() == phone1.padName }
        // The target row opens the zone chooser for a result.
        activity.binding.layoutTwo.performClick()
        val chooserIntent = shadowOf(activity).nextStartedActivityForResult
        val chooser = launch(ChooseZoneActivity::class.java, Intent(chooserIntent.intent))
        val list = chooser.binding.zoneList
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Rows: zone "United States", its US-East (current) and US-West nodes, then "Europe".
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        chooser.binding.emptyText.performClick()
        shadowOf(activity).receiveResult(chooserIntent.intent, Activity.RESULT_OK, shadowOf(chooser).resultIntent)
        idleUntil { activity.binding.textNine.text.toString() == "US-West" }
        activity.binding.textFive.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.zone_confirm).performClick()
        idleUntil { activity.isFinishing }
        val now = runBlocking { ServiceManager.service.getZoneChangeEquipment(phone1.equipmentId) }
        assertEquals("US-West", now.data!!.dcName)
    }
}
