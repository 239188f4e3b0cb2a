package cn.galtator.cloudphone.home.rom

import android.os.Looper
import android.view.View
import cn.galtator.cloudphone.home.adapter.CustomImageTagAdapter
import cn.galtator.cloudphone.home.openFromPhoneMenu
import com.britenia.baseview.MessageAlertDialog
import com.galtator.AppStart
import com.galtator.AppStart.waitFor
import com.galtator.R
import com.galtator.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Image (ROM) update, opened from the phone's menu on Home ("Update system") after the app's start. */
@RunWith(RobolectricTestRunner::class)
class ImageUpdateTest {

    /** Opens the screen from the menu of the phone [padCode] and taps "update" on the row of [imageId] ([beforeConfirm] runs before its confirm). */
    private fun pickVersion(padCode: String, imageId: String, beforeConfirm: () -> Unit = {}): ImageUpdateActivity {
        val name = TestBackend.start().account().pads.first { it.padCode == padCode }.padName
        val activity = openFromPhoneMenu<ImageUpdateActivity>(name) { it.clUpdateImage }
        val list = activity.binding.recyclerView
        val adapter = list.adapter as VersionAdapter
        check(waitFor { adapter.data.isNotEmpty() })
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // The phone's own image is pinned first.
        assertEquals(TestBackend.start().account().pads.first { it.padCode == padCode }.imageId, adapter.data[0].imageId)
        val row = adapter.data.indexOfFirst { it.imageId == imageId }
        list.scrollToPosition(row)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.tv_update).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        beforeConfirm()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_right_button).performClick()
        return activity
    }

    @Test
    fun pickingAVersionPutsItOnThePhone() {
        val pad = TestBackend.start().account().pads[0]
        val activity = pickVersion(pad.padCode, "img-c1")
        check(waitFor { activity.isFinishing })
        assertEquals("img-c1", pad.imageId)
    }

    /** An update the server refuses (the phone is gone by then) shows its error and keeps the screen open. */
    @Test
    fun aRefusedUpdateKeepsTheScreenOpen() {
        val pads = TestBackend.start().account().pads
        val pad = pads[0]
        try {
            val activity = pickVersion(pad.padCode, "img-c1") { pads.remove(pad) }
            val toast = { AppStart.texts(ShadowToast.getLatestToast()?.view) }
            check(waitFor { "The pad does not exist." in toast() })
            AppStart.idle(500)
            assertTrue(toast().toString(), "The pad does not exist." in toast())
            assertFalse(activity.isFinishing)
        } finally {
            if (pad !in pads) pads.add(0, pad)
        }
    }

    /** The filters: Android 14 lists its images; Beta lists the beta images; Custom shows the custom tags, and a tag lists the images carrying it. */
    @Test
    fun theAndroidAndTypeFiltersAndACustomTagNarrowTheList() {
        val activity = openFromPhoneMenu<ImageUpdateActivity>(TestBackend.start().account().pads[0].padName) { it.clUpdateImage }
        val adapter = activity.binding.recyclerView.adapter as VersionAdapter
        check(waitFor { adapter.data.isNotEmpty() && AppStart.find(activity.binding.radioGroupTwo, "Android 14") != null })
        AppStart.find(activity.binding.radioGroupTwo, "Android 14")!!.performClick()
        assertEquals(listOf(34), adapter.data.map { it.romSdkint }.distinct())
        activity.findViewById<View>(R.id.rb_android_all).performClick()
        activity.findViewById<View>(R.id.rb_type_beta).performClick()
        assertEquals(listOf("beta"), adapter.data.map { it.publishType }.distinct())
        activity.findViewById<View>(R.id.rb_type_custom).performClick()
        val tags = activity.binding.customTagList
        assertEquals(View.VISIBLE, tags.visibility)
        shadowOf(Looper.getMainLooper()).idle()
        val tag = (tags.adapter as CustomImageTagAdapter).data.last()
        tags.findViewHolderForAdapterPosition(tags.adapter!!.itemCount - 1)!!.itemView.performClick()
        assertEquals(listOf(tag), adapter.data.map { it.customDes!!.trim() }.distinct())
    }

    @Test
    fun goingDownAnAndroidVersionAsksToWipeTheDataFirst() {
        val pad = TestBackend.start().account().pads[1]
        pad.imageId = "img-14"
        val activity = pickVersion(pad.padCode, "img-13")
        check(waitFor { ShadowDialog.getLatestDialog() is MessageAlertDialog })
        assertEquals("img-14", pad.imageId)
        (ShadowDialog.getLatestDialog() as MessageAlertDialog).confirmButton().performClick()
        check(waitFor { activity.isFinishing })
        assertEquals("img-13", pad.imageId)
    }
}
