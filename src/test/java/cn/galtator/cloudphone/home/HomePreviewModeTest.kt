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

    /** Picks [label] in Home's view-mode menu. */
    private fun pickViewMode(home: HomeFragment, label: String) {
        home.mBinding.settingsButton.performClick()
        AppStart.idle(1000)
        var row: View = ShadowDialog.getShownDialogs().filter(Dialog::isShowing).reversed()
            .firstNotNullOf { AppStart.find(it.window!!.decorView, label) }
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        AppStart.idle(1500)
    }

    /** Another mode picked from the menu while previewing brings back the group title, the mode label and the bottom tabs. */
    @Test
    fun anotherModePickedWhilePreviewingBringsBackTheHomeControls() {
        val main = AppStart.signIn()
        val home = main.supportFragmentManager.findFragmentByTag("f0") as HomeFragment
        val b = home.mBinding
        try {
            pickViewMode(home, "Preview")
            assertTrue(b.btnPenetrateCancel.isVisible)
            pickViewMode(home, "Single")
            assertEquals(HomeCVMAdapter.ViewSlotType.SINGLE, home.homeViewModel.cvmAdapterLiveData.value)
            assertFalse(b.clPenetrateTitle.isVisible)
            assertFalse(b.clPenetrateBottom.isVisible)
            assertTrue(b.tvHomeGroupTitle.isVisible)
            assertTrue(b.ivHomeViewing.isVisible)
            assertTrue(main.binding.tabLayout.isVisible)
        } finally {
            pickViewMode(home, "9 per screen")
        }
    }
}
