package cn.galtator.cloudphone.home

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.dialog.ActivityDialog
import cn.galtator.cloudphone.helper.MmkvHelper
import com.galtator.AppStart
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.user.UserManager
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** From the app's start: Home shows the account's active banner, and a tap opens the page it names; its activity popup closes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class HomeBannerTest {

    @Test
    fun theBannerOpensItsPage() {
        val home = AppStart.signIn().supportFragmentManager.findFragmentByTag("f0") as HomeFragment
        val banner = home.mBinding.banner
        assertEquals(1, banner.realCount)
        val pages = banner.viewPager2.getChildAt(0) as RecyclerView
        pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        pages.layout(0, 0, 1080, 400)
        pages.getChildAt(0).performClick()
        // The seeded banner ("Spring sale") leads to the static-proxy shop.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(BuyIpActivity::class.java.name, next.component!!.className)
    }

    /** The main page's activity popup shows a close icon, and a tap on it closes the popup. */
    @Test
    fun theActivityPopupClosesFromItsCloseIcon() {
        val main = AppStart.signIn()
        // The seeded popup shows once a day: its record of today goes, as on the next day, and the main page asks again.
        MmkvHelper.getKv().remove("lastActivityDialogShowTime_${UserManager.getUserInfo()?.userId}_1")
        main.lifecycleScope.launch { main.showActivityPopup() }
        AppStart.waitFor { ShadowDialog.getShownDialogs().any { it is ActivityDialog && it.isShowing } }
        val popup = ShadowDialog.getShownDialogs().last { it is ActivityDialog && it.isShowing }
        val close = popup.findViewById<ImageView>(R.id.u4)
        assertTrue(close.drawable != null && close.width > 0 && close.height > 0)
        close.performClick()
        assertFalse(popup.isShowing)
    }
}
