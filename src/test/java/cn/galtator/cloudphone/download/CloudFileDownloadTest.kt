package cn.galtator.cloudphone.download

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.blankj.utilcode.util.Utils
import com.galtator.MainApplication
import com.galtator.TestBackend
import com.liulishuo.filedownloader.services.FileDownloadService
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class CloudFileDownloadTest {

    @Test
    fun aListedFileIsSavedOnThePhone() {
        val backend = TestBackend.start()
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        // FileDownloader's download service, bound in this process as the device would bind it.
        val serviceClass = FileDownloadService.SeparateProcessService::class.java
        val service = Robolectric.setupService(serviceClass)
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, serviceClass), service.onBind(Intent(app, serviceClass)))
        // A file in the cloud space, its bytes in the object store.
        val url = backend.baseUrl() + "oss/cloud-files/userFile/holiday-plan.txt"
        val content = "Day 1: harbour. Day 2: old town."
        (URL(url).openConnection() as HttpURLConnection).run {
            requestMethod = "PUT"
            doOutput = true
            outputStream.use { it.write(content.toByteArray()) }
            assertEquals(200, responseCode)
        }
        val folder = File(app.cacheDir, "downloads")

        DownloaderSetup.init(app)
        DownloadStarter.download(app, url, "holiday-plan.txt", folder.path)
        val saved = File(folder, "holiday-plan.txt")
        for (i in 0 until 1_000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (saved.exists() && saved.length() == content.length.toLong()) break
            Thread.sleep(10)
        }

        assertEquals(content, saved.readText())
    }
}
