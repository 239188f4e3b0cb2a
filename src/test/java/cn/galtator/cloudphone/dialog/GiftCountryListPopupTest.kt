package cn.galtator.cloudphone.dialog

import android.os.Looper
import android.widget.CheckBox
import androidx.activity.ComponentActivity
import cn.galtator.cloudphone.service.vo.NewUserCountryDevice
import com.galtator.R
import com.lxj.xpopup.XPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pers.pslilysm.sdk_library.ApplicationHolder
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GiftCountryListPopupTest {

    @Test
    fun theCountryPickedIsTheAnswerAndCountriesWithoutDevicesCannotBePicked() {
        ApplicationHolder.set(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val countries = listOf(
            NewUserCountryDevice("US", 3, "United States"),
            NewUserCountryDevice("JP", 0, "Japan"),
            NewUserCountryDevice("SG", 5, "Singapore"),
        )
        val answers = mutableListOf<NewUserCountryDevice?>()
        val popup = GiftCountryListPopup(activity, countries, countries[0]) { answers += it }
        XPopup.Builder(activity).asCustom(popup).show()
        shadowOf(Looper.getMainLooper()).idle()

        val list = popup.popupImplView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.country_list)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // Japan has no devices: its row cannot be checked and tapping it keeps the preselected country.
        val japan = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertFalse(japan.findViewById<CheckBox>(R.id.O1).isEnabled)
        val singapore = list.findViewHolderForAdapterPosition(2)!!.itemView
        val adapter = list.adapter as cn.galtator.cloudphone.dialog.adapter.GiftCountryAdapter
        japan.performClick()
        assertEquals("US", adapter.selectedCountryCode)
        singapore.performClick()
        assertEquals("SG", adapter.selectedCountryCode)
        shadowOf(Looper.getMainLooper()).idle()

        popup.popupImplView.findViewById<android.view.View>(R.id.action_text).performClick()
        assertEquals(listOf("SG"), answers.map { it?.armCountryCode })
    }
}
