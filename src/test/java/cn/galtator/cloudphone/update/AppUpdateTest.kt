package cn.galtator.cloudphone.update

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import cn.galtator.cloudphone.helper.RomDownloadManager
import com.galtator.AppStart
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.TestBackend
import com.galtator.widget.DownloadProgressButton
import com.liulishuo.filedownloader.services.FileDownloadService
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
import org.robolectric.shadows.ShadowDialog

/** From the app's start: MainActivity offers the newer version the server names, and its download starts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class AppUpdateTest {

    @Test
    fun newerVersionIsOfferedWhenMainOpensAndItsDownloadStarts() {
        val backend = TestBackend.start()
        backend.latestVersionCode = 9999
        // FileDownloader's download service, bound in this process as the device would bind it.
        val app = RuntimeEnvironment.getApplication()
        val serviceClass = FileDownloadService.SeparateProcessService::class.java
        val service = Robolectric.setupService(serviceClass)
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, serviceClass), service.onBind(Intent(app, serviceClass)))
        try {
            AppStart.signIn()
            val dialog = ShadowDialog.getShownDialogs().filterIsInstance<UpdateDialog>().single()
            assertTrue("update dialog shown", dialog.isShowing)
            assertEquals("Version 9.9999", dialog.findViewById<TextView>(R.id.versionName).text.toString())
            assertEquals("Bug fixes", dialog.findViewById<TextView>(R.id.updateContent).text.toString())

            dialog.findViewById<View>(R.id.updateButton).performClick()
            // The APK download is queued under version name and code, and the buttons give way to progress.
            assertTrue(RomDownloadManager.isDownloading("9.9999_9999"))
            assertEquals(View.GONE, dialog.findViewById<View>(R.id.actionLayout).visibility)
            assertEquals(0, dialog.findViewById<DownloadProgressButton>(R.id.downloadButton).currentStatus)
        } finally {
            // The download is stopped, so its package goes to no installer while later tests run.
            RomDownloadManager.pauseTask("9.9999_9999")
            backend.latestVersionCode = 0
        }
    }

    /** A download whose server names no length has no total (FileDownloader reports -1): its button shows 0 %. */
    @Test
    fun progressOfADownloadWithoutATotalShowsZero() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val button = DownloadProgressButton(activity).also { activity.setContentView(it) }
        UpdateDialog.DownloadListener(button, File(activity.cacheDir, "update.apk")).onProgress(null, 512, -1, "9.9999_9999")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("0%", button.tvProgressStatus.text.toString())
    }
}
