package cn.galtator.cloudphone.box

import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.galtator.AppStart
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.TestBackend
import cn.galtator.cloudphone.home.adapter.BoxCaseAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * From the app's start: Me → Manage boxes → tick a box → create an instance on it; then Me → Box instances lists that
 * box with its new instance.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class BoxCaseManagerFragmentTest {

    @Test
    fun anInstanceMadeOnABoxIsListedOnTheInstancePage() {
        val backend = TestBackend.start()
        val main = AppStart.signIn()
        val me = AppStart.openTab(main, "Me")
        AppStart.find(me, "Manage boxes")!!.performClick()
        val manager = AppStart.nextActivity()
        AppStart.idle(2000)
        val boxList = manager.findViewById<RecyclerView>(R.id.boxRecyclerView)
        check(AppStart.waitFor { boxList.getChildAt(0)?.findViewById<CheckBox>(R.id.y1) != null }) { "Manage boxes lists the boxes" }
        boxList.getChildAt(0).findViewById<CheckBox>(R.id.y1).isChecked = true
        manager.findViewById<android.view.View>(R.id.boxActionButton).performClick()
        val create = AppStart.nextActivity() as BoxCreateCaseActivity
        AppStart.idle(1500)
        val box = backend.account().boxes.first { it.boardNo == create.binding.textTwo.text.toString() }
        // The instance is made with the configuration and Android version the screen loads (defaults before they are in).
        check(AppStart.waitFor { create.goodConfigAdapter.data.isNotEmpty() }) { "the create screen holds its configurations" }
        create.binding.tvCreate.performClick()
        AppStart.idle(1500)
        assertTrue(box.padCodes.isNotEmpty())

        AppStart.find(me, "Box instances")!!.performClick()
        val screen = AppStart.nextActivity() as BoxAllManagerActivity
        AppStart.idle(2000)
        val page = screen.supportFragmentManager.fragments.filterIsInstance<BoxCaseManagerFragment>().single()
        val rows = (page.requireView().findViewById<RecyclerView>(R.id.rv_case_list).adapter as BoxCaseAdapter).data
        val row = rows.single { it.deviceCode == box.boardNo }
        assertEquals(box.boardName, row.deviceName)
        assertEquals(box.padCodes, row.info.map { it.padCode })
        // Later tests of this JVM find the seeded phones only.
        backend.account().pads.removeIf { it.padCode in box.padCodes }
        box.padCodes.clear()
    }

    /** From the app's start: Me → Box instances → group picker → a group lists only the boxes in that group. */
    @Test
    fun aPickedGroupListsItsBoxesOnly() {
        val backend = TestBackend.start()
        val main = AppStart.signIn()
        AppStart.find(AppStart.openTab(main, "Me"), "Box instances")!!.performClick()
        val screen = AppStart.nextActivity() as BoxAllManagerActivity
        val page = screen.supportFragmentManager.fragments.filterIsInstance<BoxCaseManagerFragment>().single()
        val adapter = page.requireView().findViewById<RecyclerView>(R.id.rv_case_list).adapter as BoxCaseAdapter
        val group = backend.account().boxGroups.first()
        val inGroup = backend.account().boxes.filter { it.groupId == group.groupId }.map { it.boardNo }
        check(AppStart.waitFor { adapter.data.size > inGroup.size }) { "Box instances lists boxes of other groups too" }
        AppStart.idle(1000)
        AppStart.releaseClickGuards()
        page.requireView().findViewById<android.view.View>(R.id.srl_filter).performClick()
        AppStart.idle(500)
        val popup = ShadowDialog.getLatestDialog()
        var row = AppStart.find(popup.window!!.decorView, group.groupName)!!
        while (row.parent !is RecyclerView) row = row.parent as android.view.View
        row.performClick()
        popup.findViewById<android.view.View>(R.id.box_group_second_text).performClick()
        assertTrue(AppStart.waitFor(10_000) { adapter.data.map { it.deviceCode } == inGroup })
    }
}
