package cn.galtator.cloudphone.upload

import androidx.lifecycle.MutableLiveData
import cn.galtator.cloudphone.upload.util.UploadTaskManager
import com.galtator.AppStart
import com.galtator.MainApplication
import java.io.File
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class UploadTaskManagerTest {

    @Test
    fun aQueuedFileIsSentToTheObjectStoreAndListedInTheCloudSpace() {
        val app = RuntimeEnvironment.getApplication()
        val backend = AppStart.signInQuietly()
        val notes = File(app.cacheDir, "trip-notes.txt").apply { writeText("Day 1: harbour, market, museum.") }
        val task = FileUploadTask("trip-notes.txt", MutableLiveData(1)).apply {
            filePath = notes.path
            fileSize = notes.length()
            fileType.value = 4
        }

        UploadViewModel.addTasks(listOf(task))
        UploadTaskManager.syncUploadList()
        // The upload runs on its own threads; the main looper is left alone (a download service
        // bound by an earlier test of the run may be waiting there).
        for (i in 0 until 1_000) {
            // The object store's answer comes first; the task is done once the server holds the file.
            if (task.cloudFile?.downloadUrl != null) break
            Thread.sleep(10)
        }

        assertEquals(FileUploadTask.UPLOAD_STATUS_SUCCESS, task.status)
        val listed = backend.account().files.single { it.fileName == "trip-notes.txt" }
        assertEquals(1, listed.status)
        assertEquals(4, listed.fileType)
        // The bytes went to the object store and come back from the file's download address.
        assertEquals(notes.readText(), URL(listed.downloadUrl).readText())
    }
}
