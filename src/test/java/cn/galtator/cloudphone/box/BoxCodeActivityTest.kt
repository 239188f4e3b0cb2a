package cn.galtator.cloudphone.box

import android.widget.EditText
import com.galtator.AppStart
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.StandInBackend

/** From the app's start: Me → Activate a box; a good code binds a box, a bad one stays in the input. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class BoxCodeActivityTest {

    @Test
    fun aBoxCodeBindsABoxAndAFailedCodeStays() {
        val backend = TestBackend.start()
        StandInBackend.issueCode("BOX-1001")
        val main = AppStart.signIn()
        AppStart.find(AppStart.openTab(main, "Me"), "Activate a box")!!.performClick()
        val screen = AppStart.nextActivity()
        AppStart.idle(500)
        val input = screen.findViewById<EditText>(R.id.multi_box_code_edit_text)
        input.setText("BOX-1001\nBOX-0000")
        AppStart.find(screen.window.decorView, screen.getString(R.string.box_code_activate))!!.performClick()
        AppStart.idle(1500)
        assertTrue(backend.account().boxes.any { it.boardName == "Box 1001" })
        assertEquals("BOX-0000", input.text.toString().trim())
    }
}
