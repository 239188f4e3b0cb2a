package cn.galtator.cloudphone.box

import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.galtator.AppStart
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.TestBackend
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** From the app's start: Me → Manage boxes → group picker → manage groups → add a group, which the list then shows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class BoxGroupListTest {

    @Test
    fun aBoxGroupIsMadeAndListed() {
        val backend = TestBackend.start()
        val main = AppStart.signIn()
        AppStart.find(AppStart.openTab(main, "Me"), "Manage boxes")!!.performClick()
        val manager = AppStart.nextActivity()
        AppStart.idle(1500)
        manager.findViewById<android.view.View>(R.id.boxFirstText).performClick()
        AppStart.idle(500)
        // The group picker's "manage groups" entry opens the group list.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.box_group_third_text).performClick()
        AppStart.idle(300)
        val groups = AppStart.nextActivity() as BoxGroupListActivity
        AppStart.idle(1000)
        groups.binding.titleBar.subtitleText.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.J7).setText("Lab boxes")
        dialog.findViewById<EditText>(R.id.Z7).setText("3")
        dialog.findViewById<Button>(R.id.l0).performClick()
        AppStart.idle(1500)
        assertTrue(backend.account().boxGroups.any { it.groupName == "Lab boxes" })
        assertTrue(AppStart.texts(groups.findViewById<RecyclerView>(groups.binding.recyclerView.id)).contains("Lab boxes"))
    }
}
