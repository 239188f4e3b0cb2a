package cn.galtator.cloudphone.box

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import cn.galtator.cloudphone.service.vo.UserInfoResponse
import com.blankj.utilcode.util.Utils
import com.galtator.R
import com.galtator.TestBackend
import com.galtator.user.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BoxGroupListTest {

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        val backend = TestBackend.start()
        val token = backend.signIn()
        UserManager.setCurrentUser(UserInfoResponse.DataBean().apply {
            this.token = token
            userId = backend.account().user.userId
        })
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun aBoxGroupIsMadeAndListed() {
        val backend = TestBackend.start()
        val activity = Robolectric.buildActivity(BoxGroupListActivity::class.java).setup().get()
        activity.showAddDialog()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.J7).setText("Lab boxes")
        dialog.findViewById<EditText>(R.id.Z7).setText("3")
        dialog.findViewById<Button>(R.id.l0).performClick()
        idleUntil { backend.account().boxGroups.any { it.groupName == "Lab boxes" } }
        assertTrue(backend.calls().any { it.startsWith("POST /vcpcloud/api/vcBoxSpecInfo/addBoxGroup") })
        // The list is fetched again after the group is made and shows it.
        val list = activity.binding.recyclerView
        idleUntil {
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            (0 until (list.adapter?.itemCount ?: 0)).any {
                list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<android.widget.TextView>(R.id.gB)?.text == "Lab boxes"
            }
        }
        assertEquals(backend.account().boxGroups.size, list.adapter!!.itemCount)
    }
}
