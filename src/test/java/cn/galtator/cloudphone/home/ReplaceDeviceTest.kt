package cn.galtator.cloudphone.home

import android.content.Intent
import android.os.Looper
import android.view.View
import cn.galtator.cloudphone.home.repalcedevice.ReplaceDeviceActivity
import cn.galtator.cloudphone.service.ServiceManager
import cn.galtator.cloudphone.service.vo.UserInfoResponse
import com.blankj.utilcode.util.Utils
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.TestBackend
import com.galtator.user.UserManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import pers.pslilysm.sdk_library.ApplicationHolder

/**
 * Replace a device, started as the single-device sheet starts it. Parked until dialog/DialogPacks
 * is in the build (it waits for MainActivity through UserSwitchAttachPopup).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class ReplaceDeviceTest {

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        ApplicationHolder.set(RuntimeEnvironment.getApplication())
        val backend = TestBackend.start()
        UserManager.setCurrentUser(UserInfoResponse.DataBean().apply {
            token = backend.signIn()
            userId = backend.account().user.userId
        })
    }

    private fun idleUntil(done: () -> Boolean) {
        repeat(1_000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun replacingAPhoneMovesItToTheChosenConfiguration() {
        val pad = TestBackend.start().account().pads.first { it.padName == "Phone 2" }
        val intent = Intent(RuntimeEnvironment.getApplication(), ReplaceDeviceActivity::class.java)
            .putExtra("_extra_", ReplaceDeviceActivity.Extras(pad.equipmentId.toString()))
        val activity = Robolectric.buildActivity(ReplaceDeviceActivity::class.java, intent).setup().get()
        val list = activity.binding.deviceList
        idleUntil { (list.adapter?.itemCount ?: 0) > 1 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Row 0 is the phone's own configuration; row 1 is the other one.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        activity.binding.replaceButton.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_right_button).performClick()
        idleUntil { activity.isFinishing }
        val now = runBlocking { ServiceManager.service.getReplacementEquipmentList(pad.equipmentId.toString()) }
        assertEquals(12, now.data!!.configId)
    }
}
