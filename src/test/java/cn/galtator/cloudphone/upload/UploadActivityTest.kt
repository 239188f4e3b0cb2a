package cn.galtator.cloudphone.upload

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.database.MatrixCursor
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.helper.ApkFileHelper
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

    /** The phone's media store: every query (files, images, videos) answers one row per path in [paths]. */
    class MediaRows : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?) =
            MatrixCursor(arrayOf("_id", "_data")).apply { paths.forEachIndexed { id, path -> addRow(arrayOf(id, path)) } }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        companion object {
            var paths = listOf<String>()
        }
    }

    /** Installs an app "Notes" on this phone; returns its package file. */
    private fun installNotesApp(): File {
        val app = RuntimeEnvironment.getApplication()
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
        return apk
    }

    /** Signs in, installs an app "Notes" on this phone and opens the picker on its app page. */
    private fun openPickerWithNotesApp(extras: UploadExtras): Pair<UploadActivity, File> {
        val app = RuntimeEnvironment.getApplication()
        AppStart.signInQuietly()
        val apk = installNotesApp()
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
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue("the loading shows while the upload starts", activity.isLoadingShown())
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

    /** Opens the picker on [page]; once the page has loaded, the text its empty view shows, or "hidden". */
    private fun emptyTextOf(page: Int): String {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(UploadActivity::class.java, UploadActivity.createIntent(app, UploadExtras(tabIndex = page))).setup().get()
        fun view() = activity.supportFragmentManager.findFragmentByTag("f$page")?.view
        check(waitFor { view()?.findViewById<View>(R.id.progress_bar)?.visibility == View.GONE })
        AppStart.idle(500) // the fades end
        val empty = view()!!.findViewById<View>(R.id.empty_view)
        return if (empty.visibility == View.VISIBLE) empty.findViewById<TextView>(R.id.text_empty).text.toString() else "hidden"
    }

    @Test
    fun eachPageShowsItsEmptyTextOnlyWhenItFindsNothing() {
        val app = RuntimeEnvironment.getApplication()
        AppStart.signInQuietly()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        ApkFileHelper.selectableApks.clear() // the APK scan is kept for the whole process
        val pages = mapOf(0 to R.string.no_installed_app, 1 to R.string.no_apk_found, 2 to R.string.empty_image_list, 4 to R.string.empty_video_hint)
        val nothingFound = pages.keys.associateWith(::emptyTextOf)

        installNotesApp()
        MediaRows.paths = listOf(File(app.filesDir, "trip.mp4").apply { writeText("media bytes") }.path)
        Robolectric.buildContentProvider(MediaRows::class.java).create("media")
        val itemsFound = pages.keys.associateWith(::emptyTextOf)

        assertEquals(listOf(pages.mapValues { app.getString(it.value) }, pages.mapValues { "hidden" }), listOf(nothingFound, itemsFound))
    }
}
