package cn.galtator.cloudphone.activity

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.britenia.baseview.SingleLineInputDialog
import com.galtator.AppStart
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.TestBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** From the app's start: Home's group popup opens group management, a group is made there and a phone moved into it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class GroupsFromStartTest {
    @After
    fun tearDown() {
        // The phones moved go back to their seeded group (Work), and the new group goes, for later tests.
        val account = TestBackend.start().account()
        val lab = account.groups.filter { it.groupName == "Lab A" }.map { it.groupId }
        account.pads.filter { it.groupId in lab || it.padName == "Phone 2" }.forEach { it.groupId = 1 }
        account.groups.removeIf { it.groupName == "Lab A" }
    }

    /** Lays the list out and returns the row that shows [text]. */
    private fun row(list: RecyclerView, text: String): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 8000)
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { AppStart.find(it, text) != null }
            ?: error("${list.adapter?.itemCount} ${list.layoutManager} ${AppStart.texts(list)}")
    }

    @Test
    fun aGroupIsMadeAndAPhoneMovedIntoIt() {
        val backend = TestBackend.start()
        val main = AppStart.signIn()
        val home = AppStart.openTab(main, "Home")
        home.findViewById<View>(R.id.time_text).performClick()
        AppStart.idle(500)
        AppStart.find(ShadowDialog.getLatestDialog().window!!.decorView, "Manage groups")!!.performClick()
        AppStart.idle(500)

        // Group management: "New group" is offered and makes the group.
        val request = shadowOf(main).nextStartedActivityForResult
        val manage = Robolectric.buildActivity(GroupManageActivity::class.java, request.intent).setup().get()
        AppStart.idle(1500)
        assertTrue(manage.binding.titleLayout.subtitleText.isShown)
        manage.binding.titleLayout.subtitleText.performClick()
        val nameDialog = ShadowDialog.getShownDialogs().filterIsInstance<SingleLineInputDialog>().last()
        nameDialog.getEditText().setText("Lab A")
        nameDialog.confirmButton().performClick()
        check(AppStart.waitFor { manage.groupNodeList.any { it.cvmGroup.groupName == "Lab A" } }) { "group management lists the new group" }
        val lab = backend.account().groups.single { it.groupName == "Lab A" }

        // Phone 2 is ticked (its group opened first when folded) and handed back to Home.
        val list = manage.binding.recyclerView
        if (AppStart.texts(list).none { it == "Phone 2" }) row(list, "Work").findViewById<View>(R.id.F2).performClick()
        row(list, "Phone 2").findViewById<View>(R.id.H7).performClick()
        manage.binding.btnAdd.performClick()
        AppStart.idle(300)
        assertTrue(manage.isFinishing)
        shadowOf(main).receiveResult(request.intent, shadowOf(manage).resultCode, shadowOf(manage).resultIntent)
        AppStart.idle(300)

        // The move screen lists the groups; tapping the new one moves the phone there.
        val move = AppStart.nextActivity()
        row(move.findViewById(R.id.move_group_recycler_view), "Lab A").performClick()
        AppStart.idle(1500)
        assertTrue(move.isFinishing)
        assertEquals(lab.groupId, backend.account().pads.first { it.padName == "Phone 2" }.groupId)
    }
}
