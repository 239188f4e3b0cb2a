package cn.galtator.cloudphone.activity

import android.content.Intent
import android.os.Bundle
import com.britenia.baseview.FragmentContainerActivity
import com.galtator.AppStart
import com.galtator.MainApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Move-to-group against the stand-in backend: a new group is made and the phone moved into it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class MoveGroupFragmentTest {
    @Test
    fun phoneMovesIntoANewGroup() {
        val app = RuntimeEnvironment.getApplication()
        val backend = AppStart.signInQuietly()
        val args = Bundle().apply {
            putParcelableArrayList("GROUP_INFO", ArrayList())
            putIntegerArrayList("TO_BE_MOVED_GROUP_LIST", arrayListOf(1002))
        }
        val intent = Intent(app, FragmentContainerActivity::class.java)
            .putExtra(FragmentContainerActivity.EXTRA_FRAGMENT, MoveGroupFragment::class.java.name)
            .putExtra(FragmentContainerActivity.EXTRA_ARGUMENTS, args)
        val activity = Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<MoveGroupFragment>().single()

        fragment.operateGroup(null, "Family", arrayListOf(1002))
        AppStart.waitFor { activity.isFinishing }

        val family = backend.account().groups.firstOrNull { it.groupName == "Family" }
        assertNotNull(family)
        assertEquals(family!!.groupId, backend.account().pads.first { it.equipmentId == 1002 }.groupId)
    }
}
