package cn.galtator.cloudphone.dialog

import android.os.Looper
import androidx.activity.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pers.pslilysm.sdk_library.ApplicationHolder

@RunWith(RobolectricTestRunner::class)
class DialogPacksTest {

    @Test
    fun theConfirmPopupShowsTheCallersTextsOnTheirOwnButtons() {
        ApplicationHolder.set(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var shown: ConfirmPopup? = null
        DialogPacks.showConfirmPopup(activity, content = "Delete the file?", confirmText = "Delete", cancelText = "Keep") { shown = it }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Delete", shown!!.binding.dialogConfirm.text.toString())
        assertEquals("Keep", shown!!.binding.dialogCancel.text.toString())
    }
}
