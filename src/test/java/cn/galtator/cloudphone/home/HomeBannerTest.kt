package cn.galtator.cloudphone.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galtator.AppStart
import com.galtator.MainApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** From the app's start: Home shows the account's active banner, and a tap opens the page it names. */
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
}
