package cn.galtator.cloudphone.home

import android.app.Dialog
import android.view.View
import cn.galtator.cloudphone.activity.GroupManageActivity
import com.galtator.AppStart
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** From the app's start: Home's group popup opens group management, which lists the account's groups. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class HomeGroupManageTest {

    @Test
    fun theGroupPopupOpensGroupManagement() {
        val home = AppStart.signIn().supportFragmentManager.findFragmentByTag("f0") as HomeFragment
        home.mBinding.timeText.performClick()
        AppStart.idle(1000)
        val entry = ShadowDialog.getShownDialogs().filter(Dialog::isShowing).last().findViewById<View>(R.id.Qd)
        assertEquals(View.VISIBLE, entry.visibility)
        entry.performClick()
        AppStart.idle(300)
        val manage = AppStart.nextActivity() as GroupManageActivity
        AppStart.idle(1500)
        assertEquals(TestBackend.start().account().groups.map { it.groupName }, manage.groupNodeList.map { it.cvmGroup.groupName })
    }
}
