package cn.galtator.cloudphone.home.changezone

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.home.openFromPhoneMenu
import com.galtator.AppStart
import com.galtator.AppStart.waitFor
import com.galtator.R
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

    @Test
    fun anAreaTickedPhoneByPhoneIsClearedByItsSelectAllIcon() {
        val backend = TestBackend.start()
        val pad = backend.account().pads.first { it.countryCode == "US" }
        val choose = openFromPhoneMenu<ChangeRegionActivity>(pad.padName) { it.clChangeRegion }
        val phones = choose.binding.recyclerTwo
        waitFor { choose.binding.linearOne.childCount > 0 && (phones.adapter?.itemCount ?: 0) > 0 }
        // The tab of the phone's country; its areas are headed "<area> (<ticked>/<phones>)".
        AppStart.find(choose.binding.linearOne, pad.armCountryMsg)!!.performClick()
        fun rows(): List<RecyclerView.ViewHolder> {
            phones.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
            phones.layout(0, 0, 1080, 8000)
            return (0 until phones.adapter!!.itemCount).map { phones.findViewHolderForAdapterPosition(it)!! }
        }
        fun headers() = rows().map { (it.itemView.findViewById<View>(R.id.tv_area_name) as TextView?)?.text?.toString() }
        // The phone's own area is the one where it comes ticked: "<area> (1/<phones>)".
        val area = headers().first { it?.contains(" (1/") == true }!!.substringBefore(" (")
        fun headerAt(): Int = headers().indexOfFirst { it?.startsWith("$area (") == true }
        fun headerText() = rows()[headerAt()].itemView.findViewById<TextView>(R.id.tv_area_name).text.toString()

        // Open the phone's area and tick each of its phones that is not ticked yet (the phone itself comes ticked).
        rows()[headerAt()].itemView.performClick()
        var at = headerAt() + 1
        while (at < rows().size && rows()[at].itemView.findViewById<View>(R.id.tv_area_name) == null) {
            val box = rows()[at].itemView.findViewById<android.widget.CheckBox>(R.id.cb_device)
            if (!box.isSelected) rows()[at].itemView.performClick()
            at++
        }
        val all = at - headerAt() - 1
        assertEquals("$area ($all/$all)", headerText())

        // All are ticked, so the area's select-all icon clears them.
        rows()[headerAt()].itemView.findViewById<View>(R.id.cb_area_select).performClick()
        assertEquals("$area (0/$all)", headerText())
    }
}
