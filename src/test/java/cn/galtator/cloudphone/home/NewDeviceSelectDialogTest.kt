package cn.galtator.cloudphone.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galtator.AppStart
import com.galtator.MainApplication
import com.galtator.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The new-device dialog, opened as the batch sheet's New device opens it: a brand is chosen and the proxy kept. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class NewDeviceSelectDialogTest {

    @Test
    fun aChosenBrandAndTheKeptProxyReachTheCallback() {
        var chosen: Pair<String, Boolean>? = null
        AppStart.signIn().showBrandSelectDialog(listOf("Samsung", "Xiaomi"), listOf("AC1", "AC2")) { brand, clear -> chosen = brand to clear }
        val root = ShadowDialog.getLatestDialog()!!.window!!.decorView
        root.findViewById<View>(R.id.Xr).performClick()
        root.findViewById<View>(R.id.Bm).performClick()
        root.findViewById<View>(R.id.vH).performClick()
        val brands = root.findViewById<RecyclerView>(R.id.en)
        brands.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        brands.layout(0, 0, 1080, 2000)
        brands.getChildAt(1).performClick()
        root.findViewById<View>(R.id.l0).performClick()
        assertEquals("Xiaomi" to false, chosen)
    }
}
