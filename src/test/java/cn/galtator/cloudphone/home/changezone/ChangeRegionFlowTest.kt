package cn.galtator.cloudphone.home.changezone

import cn.galtator.cloudphone.home.openFromPhoneMenu
import com.galtator.AppStart.waitFor
import com.galtator.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A cloud phone is moved to another region: pick it and Singapore, start the move, see its progress and the result. */
@RunWith(RobolectricTestRunner::class)
class ChangeRegionFlowTest {

    @Test
    fun aPhoneMovesToTheChosenRegion() {
        val backend = TestBackend.start()
        val pad = backend.account().pads.first { it.countryCode == "US" }

        // From the phone's menu on Home: the phone comes pre-ticked; the regions load beside the phone list.
        val choose = openFromPhoneMenu<ChangeRegionActivity>(pad.padName) { it.clChangeRegion }
        val areas = choose.binding.recyclerOne
        waitFor { (areas.adapter?.itemCount ?: 0) > 1 && (choose.binding.recyclerTwo.adapter?.itemCount ?: 0) > 0 }
        areas.measure(0, 0); areas.layout(0, 0, 1080, 2000)
        areas.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        choose.binding.appCompatText.performClick()

        // The progress screen starts the move and shows its outcome.
        val next = shadowOf(choose).nextStartedActivity
        val extras = next.getParcelableExtra<ChangeRegionProgressExtras>("extras")!!
        assertEquals("SG", extras.targetCountry.armCountryCode)
        val progress = Robolectric.buildActivity(ChangeRegionProgressActivity::class.java, next).setup().get()
        progress.binding.footerLayout.performClick()
        waitFor { progress.viewModel.state.value == ChangeRegionViewModel.RegionChangeState.COMPLETED }
        assertEquals(ChangeRegionViewModel.CompletionSummary(extras.devices.size, extras.devices.size, 0), progress.viewModel.summary.value)
        assertEquals(progress.getString(com.galtator.R.string.progress_format, extras.devices.size, extras.devices.size),
            progress.binding.sizeText.text.toString())
        assertEquals("SG", pad.countryCode)
    }
}
