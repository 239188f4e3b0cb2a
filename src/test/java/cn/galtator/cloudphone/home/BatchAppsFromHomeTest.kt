package cn.galtator.cloudphone.home

import android.app.AlertDialog
import android.view.View
import android.widget.Spinner
import cn.galtator.cloudphone.batch.BatchActionActivity
import cn.galtator.cloudphone.upload.UploadActivity
import cn.galtator.cloudphone.upload.UploadExtras
import com.galtator.AppStart
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** From the app's start: jobs of Home's batch sheet on picked phones (start apps, upload a file, change resolution, delete). */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class BatchAppsFromHomeTest {

    @Test
    fun theBatchSheetStartsAppsOnBothPickedPhones() {
        val activity = openFromBatchSheet<BatchActionActivity>(R.string.Y5, "Phone 1", "Phone 2")
        check(AppStart.waitFor { (activity.binding.rvApps.adapter?.itemCount ?: 0) > 0 }) { "the picked phones' apps are listed" }
        activity.binding.cbChooseAll.performClick()
        val seen = TestBackend.start().calls().size
        activity.binding.tvSure.performClick()
        AppStart.idle(1500)
        val call = TestBackend.start().calls().drop(seen).single { it.contains("/pcVersion/restartApp") }
        assertTrue(call, call.contains("AC22001002") && call.contains("AC22001003"))
    }

    @Test
    fun uploadingAFileOpensTheUploadForBothPickedPhones() {
        // All-files access stands as the host grants it; the upload screen opens for the picked phones.
        val upload = openFromBatchSheet<UploadActivity>(R.string.f6, "Phone 1", "Phone 2")
        val phones = upload.intent.getParcelableExtra<UploadExtras>("_extra_")!!.cvmList!!.mapNotNull { it.padName }
        assertEquals(listOf("Phone 1", "Phone 2"), phones.sorted())
    }

    @Test
    fun theBatchSheetSendsTheChosenResolutionAndDensity() {
        tapInBatchSheet(R.string.i3, "Phone 1", "Phone 2")
        // The choice list's one entry loads the resolution and density dictionaries into the resolution dialog.
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        check(AppStart.waitFor { ShadowDialog.getLatestDialog().findViewById<Spinner>(R.id.`as`) != null })
        val dialog = ShadowDialog.getLatestDialog()
        // Each list's first row is its prompt.
        dialog.findViewById<Spinner>(R.id.`as`).setSelection(2)
        dialog.findViewById<Spinner>(R.id.Yr).setSelection(3)
        val seen = TestBackend.start().calls().size
        dialog.findViewById<View>(R.id.p).performClick()
        check(AppStart.waitFor { TestBackend.start().calls().drop(seen).any { it.contains("/pcVersion/updateSize") } })
        val call = TestBackend.start().calls().drop(seen).single { it.contains("/pcVersion/updateSize") }
        assertTrue(call, call.contains("\"size\":\"1080x1920\"") && call.contains("\"density\":\"480\""))
        assertTrue(call, call.contains("AC22001002") && call.contains("AC22001003"))
    }

    @Test
    fun deletingFromTheBatchSheetDeletesThePickedPhone() {
        val pads = TestBackend.start().account().pads
        val phone = pads.first { it.padName == "Phone 2" }
        val index = pads.indexOf(phone)
        try {
            tapInBatchSheet(R.string.vf, "Phone 2")
            AppStart.find(ShadowDialog.getLatestDialog().window!!.decorView, "Delete")!!.performClick()
            check(AppStart.waitFor(10_000) { phone !in pads }) { "the picked phone is deleted" }
        } finally {
            // Other tests use the seeded phone.
            if (phone !in pads) pads.add(index, phone)
        }
    }
}
