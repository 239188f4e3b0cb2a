package cn.galtator.cloudphone.upload

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.service.vo.WebItemInfo
import cn.galtator.cloudphone.upload.util.UploadTaskManager
import com.galtator.AppStart
import com.galtator.AppStart.waitFor
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.TestBackend
import com.galtator.bean.cvm.CloudVM
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class UploadActivityTest {

    /** Signs in, installs an app "Notes" on this phone and opens the picker on its app page. */
    private fun openPickerWithNotesApp(extras: UploadExtras): Pair<UploadActivity, File> {
        val app = RuntimeEnvironment.getApplication()
        AppStart.signInQuietly()
        val apk = File(app.filesDir, "notes-base.apk").apply { writeText("notes app package bytes") }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "org.example.notes"
            applicationInfo = ApplicationInfo().apply {
                packageName = "org.example.notes"
                sourceDir = apk.path
                publicSourceDir = apk.path
                nonLocalizedLabel = "Notes"
            }
        })
        val activity = Robolectric.buildActivity(UploadActivity::class.java, UploadActivity.createIntent(app, extras)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_app_upload)
        // The page lists the phone's own apps (this one among them) by label.
        fun notesRow() = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.tv_cvm_upload_app_name).text == "Notes" }
        check(waitFor { notesRow() != null })
        // The click guards are app-wide and outlive a test, whose clock starts anew: forget earlier tests' clicks.
        AppStart.releaseClickGuards()
        notesRow()!!.performClick()
        return activity to apk
    }

    @Test
    fun aPickedAppIsUploadedAndInstalledOnTheCloudPhone() {
        val backend = TestBackend.start()
        val pad = backend.account().pads[0]
        val phones = arrayListOf(CloudVM().apply { padCode = pad.padCode; equipmentId = pad.equipmentId })
        val (activity, apk) = openPickerWithNotesApp(UploadExtras(cvmList = phones))
        val autoInstall = activity.findViewById<CheckBox>(R.id.select_all_checkBox)
        assertEquals(View.VISIBLE, autoInstall.visibility)
        autoInstall.isChecked = true
        activity.findViewById<View>(R.id.count_text).performClick()
        check(waitFor { activity.isFinishing })

        val task = UploadViewModel.snapshotTasks().single { it.taskName == "Notes.apk" }
        assertEquals(pad.padCode, task.targetCvmList?.single()?.padCode)
        // What the cloud space does on SEND_NEED_UPLOAD_LIST.
        val callsBefore = backend.calls().size
        UploadTaskManager.syncUploadList()
        fun installCalls() = backend.calls().drop(callsBefore).filter { it.contains("padTask/addPadTaskByJiGuang") }
        check(waitFor { installCalls().isNotEmpty() })

        assertEquals(FileUploadTask.UPLOAD_STATUS_SUCCESS, task.status)
        assertEquals(1, backend.account().files.single { it.fileName == apk.name }.fileType)
        assertTrue(installCalls().single().contains(pad.padCode!!))
    }

    @Test
    fun theWebFileChooserGetsThePickedFileBack() {
        val (activity, apk) = openPickerWithNotesApp(UploadExtras(isWebMode = true))
        activity.findViewById<View>(R.id.count_text).performClick()

        assertTrue(activity.isFinishing)
        val result = shadowOf(activity).resultIntent.getParcelableExtra<WebItemInfo>("_extra_")!!
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(apk.path, result.filePath)
        assertEquals("Notes.apk", result.fileName)
    }
}
