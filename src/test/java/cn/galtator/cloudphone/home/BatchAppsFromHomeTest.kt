package cn.galtator.cloudphone.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.batch.BatchActionActivity
import com.galtator.AppStart
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.TestBackend
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** From the app's start: two phones picked in Home's batch mode get the chosen apps started ("Start apps" of the batch sheet). */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class BatchAppsFromHomeTest {

    @Test
    fun theBatchSheetStartsAppsOnBothPickedPhones() {
        val home = AppStart.signIn().supportFragmentManager.findFragmentByTag("f0") as HomeFragment
        val root = home.requireView()
        root.findViewById<View>(R.id.close_button).performClick()
        AppStart.idle(500)
        val phones = root.findViewById<RecyclerView>(R.id.recycler_view)
        phones.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        phones.layout(0, 0, 1080, 8000)
        for (name in listOf("Phone 1", "Phone 2")) {
            generateSequence(AppStart.find(phones, name)!!) { it.parent as View }.first { it.parent is RecyclerView }
                .findViewById<View>(R.id.cl_cvm_item).performClick()
            AppStart.idle(300)
        }
        root.findViewById<View>(R.id.status_text).performClick()
        AppStart.idle(1000)
        val batch = home.childFragmentManager.findFragmentByTag("BatchOperateBottomDialog") as BatchOperateBottomDialog
        (AppStart.find(batch.dialog!!.window!!.decorView, home.getString(R.string.Y5))!!.parent as View).performClick()
        AppStart.idle(300)
        val activity = AppStart.nextActivity() as BatchActionActivity
        AppStart.idle(1500)
        activity.binding.cbChooseAll.performClick()
        val seen = TestBackend.start().calls().size
        activity.binding.tvSure.performClick()
        AppStart.idle(1500)
        val call = TestBackend.start().calls().drop(seen).single { it.contains("/pcVersion/restartApp") }
        assertTrue(call, call.contains("AC22001002") && call.contains("AC22001003"))
    }
}
