package cn.galtator.cloudphone.box

import androidx.recyclerview.widget.RecyclerView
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

/** From the app's start: Me → Manage boxes shows the boxes the backend holds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class BoxManagerTest {

    @Test
    fun theBoxListComesFromTheBackend() {
        val main = AppStart.signIn()
        AppStart.find(AppStart.openTab(main, "Me"), "Manage boxes")!!.performClick()
        val screen = AppStart.nextActivity() as BoxAllManagerActivity
        AppStart.idle(2000)
        val shown = AppStart.texts(screen.findViewById<RecyclerView>(R.id.boxRecyclerView))
        val boxes = TestBackend.start().account().boxes.map { it.boardName }
        val page = screen.supportFragmentManager.fragments.filterIsInstance<BoxManagerFragment>().single()
        assertEquals(boxes, page.boxAdapter!!.data.map { it.boardName })
        assertTrue("$shown", shown.contains(boxes.first()))
    }
}
