package cn.galtator.cloudphone.box

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.galtator.AppStart
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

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

    /** From the app's start: with Manage boxes open, Me → Box instances brings that same screen to its instance tab. */
    @Test
    fun aSecondStartShowsTheAskedTab() {
        val main = AppStart.signIn()
        val me = AppStart.openTab(main, "Me")
        AppStart.find(me, "Manage boxes")!!.performClick()
        val screen = Robolectric.buildActivity(BoxAllManagerActivity::class.java, shadowOf(main.application).nextStartedActivity).setup()
        AppStart.idle(1000)
        AppStart.releaseClickGuards()
        AppStart.find(me, "Box instances")!!.performClick()
        // SINGLE_TOP and CLEAR_TOP hand the running screen the new intent.
        screen.newIntent(shadowOf(main.application).nextStartedActivity)
        AppStart.idle(1000)
        assertEquals(1, screen.get().binding.viewPager.currentItem)
    }

    /** The list row (of a page, a menu or a popup) that shows this text. */
    private fun row(root: View, text: String): View {
        var v = AppStart.find(root, text) ?: error("no row $text in ${AppStart.texts(root)}")
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    /** From the app's start: a box ticked in the list moves to the group picked in More → Move to group. */
    @Test
    fun aTickedBoxMovesToThePickedGroup() {
        val backend = TestBackend.start()
        val main = AppStart.signIn()
        AppStart.find(AppStart.openTab(main, "Me"), "Manage boxes")!!.performClick()
        val screen = AppStart.nextActivity()
        AppStart.idle(2000)
        val box = backend.account().boxes.first { it.groupId == 0 }
        val group = backend.account().boxGroups.first()
        // The group picker is built from the groups the page holds, which load by a request of their own.
        val page = (screen as BoxAllManagerActivity).supportFragmentManager.fragments.filterIsInstance<BoxManagerFragment>().single()
        check(AppStart.waitFor { page.boxAdapter?.data?.any { it.boardName == box.boardName } == true }) { "Manage boxes lists ${box.boardName}" }
        check(AppStart.waitFor { !page.boxGroups.isNullOrEmpty() }) { "the box groups are in for Move to group" }
        // Both rows laid out, as on a tall screen.
        screen.window.decorView.run {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 6000)
        }
        row(screen.findViewById(R.id.boxRecyclerView), box.boardName).findViewById<CheckBox>(R.id.y1).isChecked = true
        AppStart.releaseClickGuards()
        screen.findViewById<View>(R.id.boxImageView).performClick()
        val menu = shadowOf(screen.application).latestPopupWindow.contentView
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        menu.layout(0, 0, 1080, 1920)
        row(menu, screen.getString(R.string.Cj)).performClick()
        AppStart.idle(500)
        val popup = ShadowDialog.getLatestDialog()
        try {
            row(popup.window!!.decorView, group.groupName).performClick()
            popup.findViewById<View>(R.id.box_group_second_text).performClick()
            assertTrue(AppStart.waitFor(10_000) { box.groupId == group.groupId })
        } finally {
            box.groupId = 0
        }
    }
}
