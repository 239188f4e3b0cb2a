package cn.galtator.cloudphone.activity.mirror_market

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import cn.galtator.cloudphone.upload.FeedbackAttachment
import com.britenia.ability.foundation.message.eventbus.EventMessage
import com.britenia.ability.foundation.message.eventbus.MessageBus
import com.galtator.AppStart
import com.galtator.AppStart.waitFor
import com.galtator.MainApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.CustomImageRoutes

/** Submitting a custom image: the chosen pads, the uploaded attachment and the contact reach the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class ApplyCustomImageActivityTest {

    @Test
    fun submittingSendsTheRequestAndCloses() {
        val backend = AppStart.signInQuietly()
        val userId = backend.account().user.userId
        val activity = Robolectric.buildActivity(
            ApplyCustomImageActivity::class.java, Intent().putExtra("pageType", 2)
        ).setup().get()
        val padCode = backend.account().pads[0].padCode
        // What SelectDeviceActivity posts, and an attachment the upload screen has already uploaded.
        MessageBus.getInstance().poster().post(EventMessage("SELECT_DEVICE_LIST").putString("selectDeviceList", padCode))
        ViewModelProvider(activity)[FeedbackAttachmentsViewModel::class.java].setFiles(
            listOf(FeedbackAttachment("/tmp/log.txt", "log.txt", 1, 10, "http://127.0.0.1/files/log.txt"))
        )
        shadowOf(Looper.getMainLooper()).idle()
        activity.binding.editText2.setText("Android 13 with the game tools")
        activity.binding.editText1.setText("tester@example.com")

        activity.binding.button1.performClick()
        waitFor { activity.isFinishing }

        assertTrue(activity.isFinishing)
        val request = CustomImageRoutes.requests(userId).last()
        assertEquals(listOf(padCode), request["padCodes"])
        assertEquals("http://127.0.0.1/files/log.txt", request["attachmentUrl"])
        assertEquals(2, request["type"])
    }
}
