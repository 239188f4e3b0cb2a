package cn.galtator.cloudphone.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galtator.AppStart
import com.galtator.MainApplication
import com.galtator.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Home's search from the app's start: the list's periodic reload keeps the typed filter. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class HomeSearchPollTest {

    private fun names(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 8000)
        return (0 until list.childCount).mapNotNull { i ->
            (1..4).map { "Phone $it" }.firstOrNull { AppStart.find(list.getChildAt(i), it) != null }
        }
    }

    @Test
    fun thePollingReloadKeepsTheSearchFilter() {
        val home = AppStart.signIn().supportFragmentManager.findFragmentByTag("f0") as HomeFragment
        home.mBinding.refreshButton.performClick()
        home.mBinding.searchInput.setText("phone 3")
        AppStart.idle(300)
        assertEquals(listOf("Phone 3"), names(home.mBinding.recyclerView))
        val seen = TestBackend.start().calls().size
        // The list reloads itself after the configured interval (30 s from the stand-in).
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS)
        AppStart.idle(2000)
        assertTrue(TestBackend.start().calls().drop(seen).any { it.contains("/userEquipment/list") })
        assertEquals(listOf("Phone 3"), names(home.mBinding.recyclerView))
    }
}
