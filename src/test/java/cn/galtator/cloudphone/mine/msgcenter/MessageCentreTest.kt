package cn.galtator.cloudphone.mine.msgcenter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galtator.AppStart
import com.galtator.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.galtator.utils.function.SafeClickListener
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Me tab: the unread badge and the message centre's unread counts per kind. */
@RunWith(RobolectricTestRunner::class)
class MessageCentreTest {
    /** The app's click guards keep the last click's time for the whole process; the clock starts again with each test. */
    @Before
    @After
    fun releaseClickGuards() {
        AppStart.releaseClickGuards()
    }

    @Test
    fun unreadNoticesAreCounted() {
        val me = AppStart.openTab(AppStart.signIn(), "Me")
        AppStart.idle(500)
        assertEquals(View.VISIBLE, me.findViewById<View>(R.id.ivMsgBadge).visibility)
        me.findViewById<View>(R.id.ivMsgCenter).performClick()
        AppStart.idle(300)
        val centre = AppStart.nextActivity()
        AppStart.idle(1000)
        assertTrue(AppStart.texts(centre.window.decorView).containsAll(listOf("System", "2", "Notices", "1")))
        // A kind opens its messages.
        centre.findViewById<RecyclerView>(R.id.recycler_messages).getChildAt(0).performClick()
        AppStart.idle(300)
        val detail = AppStart.nextActivity()
        AppStart.idle(1500)
        assertTrue(AppStart.texts(detail.window.decorView).contains("Phone 3 expires in 3 days."))
    }
}
