package cn.galtator.cloudphone.box

import android.content.Intent
import com.galtator.AppStart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A box's details page shows what the backend holds for that box. */
@RunWith(RobolectricTestRunner::class)
class BoxInfoActivityTest {

    @Test
    fun theDetailsOfABoxComeFromTheBackend() {
        val app = RuntimeEnvironment.getApplication()
        val backend = AppStart.signInQuietly()
        val box = backend.account().boxes.first()
        val intent = Intent(app, BoxInfoActivity::class.java).putExtra(BoxInfoActivity.EXTRA_DEVICE_CODE, box.boardNo)
        val activity = Robolectric.buildActivity(BoxInfoActivity::class.java, intent).setup().get()
        AppStart.waitFor { !activity.binding.infoText6.text.isNullOrEmpty() }
        assertEquals(box.boardNo, activity.binding.infoText6.text.toString())
        assertEquals(box.boxIp, activity.binding.infoText7.text.toString())
    }
}
