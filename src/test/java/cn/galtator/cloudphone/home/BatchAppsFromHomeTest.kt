package cn.galtator.cloudphone.home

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
        val activity = openFromBatchSheet<BatchActionActivity>(R.string.Y5, "Phone 1", "Phone 2")
        AppStart.idle(1500)
        activity.binding.cbChooseAll.performClick()
        val seen = TestBackend.start().calls().size
        activity.binding.tvSure.performClick()
        AppStart.idle(1500)
        val call = TestBackend.start().calls().drop(seen).single { it.contains("/pcVersion/restartApp") }
        assertTrue(call, call.contains("AC22001002") && call.contains("AC22001003"))
    }
}
