package cn.galtator.cloudphone.activity

import android.content.Intent
import android.os.Looper
import com.britenia.baseview.SingleLineInputDialog
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.AppStart
import com.galtator.AppStart.waitFor
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.model.CVMGroupNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Group management against the stand-in backend: a group is made, renamed and deleted from its dialogs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class GroupManageActivityTest {

    private fun answerNameDialog(name: String) {
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<SingleLineInputDialog>().last { it.isShowing }
        dialog.getEditText().setText(name)
        dialog.confirmButton().performClick()
    }

    /** What the group row's provider hands on when its edit (mz) or delete (kz) button is tapped. */
    private fun tapRowButton(activity: GroupManageActivity, groupId: Int, buttonId: Int) {
        val row = activity.groupAdapter.data.indexOfFirst { (it as? CVMGroupNode)?.cvmGroup?.groupId == groupId }
        val button = android.view.View(activity).apply { id = buttonId }
        activity.onItemChildClick(activity.groupAdapter.data[row], BaseViewHolder(button), row, button)
    }

    @Test
    fun aGroupIsMadeRenamedAndDeleted() {
        val app = RuntimeEnvironment.getApplication()
        val backend = AppStart.signInQuietly()
        val intent = Intent(app, GroupManageActivity::class.java)
            .putExtra(GroupManageActivity.PARAM_INFO_KEY, GroupManageParams(isNewGroupFuncEnabled = true, isNeedBootStatus = false))
        val activity = Robolectric.buildActivity(GroupManageActivity::class.java, intent).setup().get()
        waitFor { activity.groupNodeList.isNotEmpty() }
        assertEquals(backend.account().groups.map { it.groupName }, activity.groupNodeList.map { it.cvmGroup.groupName })

        // "New group" in the title bar opens the name dialog; its confirm makes the group.
        // The safe-click guard drops clicks within 200 ms of the clock's start.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        activity.binding.titleLayout.subtitleText.performClick()
        answerNameDialog("Lab")
        waitFor { activity.groupNodeList.any { it.cvmGroup.groupName == "Lab" } }
        val lab = backend.account().groups.single { it.groupName == "Lab" }

        // Rename from the group row's edit button.
        tapRowButton(activity, lab.groupId, R.id.mz)
        answerNameDialog("Lab 2")
        waitFor { activity.groupNodeList.any { it.cvmGroup.groupName == "Lab 2" } }
        assertEquals("Lab 2", backend.account().groups.single { it.groupId == lab.groupId }.groupName)

        // An empty group is deleted from its delete button without a prompt.
        tapRowButton(activity, lab.groupId, R.id.kz)
        waitFor { activity.groupNodeList.none { it.cvmGroup.groupId == lab.groupId } }
        assertNull(backend.account().groups.firstOrNull { it.groupId == lab.groupId })
    }
}
