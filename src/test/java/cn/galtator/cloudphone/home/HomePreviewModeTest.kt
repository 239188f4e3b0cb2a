package cn.galtator.cloudphone.home

import android.app.Dialog
import android.view.View
import androidx.core.view.isVisible
import cn.galtator.cloudphone.adapter.HomeCVMAdapter
import com.galtator.AppStart
import com.galtator.MainApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** From the app's start: Home's "Preview" view mode shows the phones' number strip, and its Exit goes back to the grid. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class HomePreviewModeTest {

    @Test
    fun previewModeListsThePhonesAndExitsToTheGrid() {
        val home = AppStart.signIn().supportFragmentManager.findFragmentByTag("f0") as HomeFragment
        val b = home.mBinding
        b.settingsButton.performClick()
        AppStart.idle(1000)
        var row: View = ShadowDialog.getShownDialogs().filter(Dialog::isShowing).reversed()
            .firstNotNullOf { AppStart.find(it.window!!.decorView, "Preview") }
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        AppStart.idle(1500)
        assertEquals(HomeCVMAdapter.ViewSlotType.PENETRATE, home.homeViewModel.cvmAdapterLiveData.value)
        val strip = home.penetrateNumberAdapter!!.data.map { it.padName }
        assertTrue(strip.toString(), strip.contains("Phone 1"))
        assertTrue(b.btnPenetrateCancel.isVisible)
        b.btnPenetrateCancel.performClick()
        AppStart.idle(1000)
        assertEquals(HomeCVMAdapter.ViewSlotType.NINE, home.homeViewModel.cvmAdapterLiveData.value)
        assertFalse(b.btnPenetrateCancel.isVisible)
    }
}
