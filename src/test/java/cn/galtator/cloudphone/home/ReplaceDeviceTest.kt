package cn.galtator.cloudphone.home

import android.view.View
import cn.galtator.cloudphone.home.repalcedevice.ReplaceDeviceActivity
import cn.galtator.cloudphone.service.ServiceManager
import com.galtator.AppStart.waitFor
import com.galtator.R
import com.galtator.TestBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Replace a device, opened from the phone's menu on Home after the app's start. */
@RunWith(RobolectricTestRunner::class)
class ReplaceDeviceTest {

    @Test
    fun replacingAPhoneMovesItToTheChosenConfiguration() {
        val pad = TestBackend.start().account().pads.first { it.padName == "Phone 2" }
        val activity = openFromPhoneMenu<ReplaceDeviceActivity>(pad.padName) { it.clVmReplace }
        val list = activity.binding.deviceList
        check(waitFor { (list.adapter?.itemCount ?: 0) > 1 })
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Row 0 is the phone's own configuration; row 1 is the other one.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        activity.binding.replaceButton.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_right_button).performClick()
        check(waitFor { activity.isFinishing })
        val now = runBlocking { ServiceManager.service.getReplacementEquipmentList(pad.equipmentId.toString()) }
        assertEquals(12, now.data!!.configId)
    }
}
