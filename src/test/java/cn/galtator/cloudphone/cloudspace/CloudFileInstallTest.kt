package cn.galtator.cloudphone.cloudspace

import android.os.Looper
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CloudFileEntity
import com.galtator.AppStart
import com.galtator.MainApplication
import com.galtator.bean.cvm.CloudVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class CloudFileInstallTest {

    @Test
    fun aCloudFileIsSentToEveryChosenPhone() {
        val backend = AppStart.signInQuietly()
        val file = backend.account().files.first()
        val entity = CloudFileEntity().apply {
            fileId = file.fileId
            fileName = file.fileName
            fileType = file.fileType
            downloadUrl = file.downloadUrl
        }
        val phones = backend.account().pads.take(2).map { pad -> CloudVM().apply { padCode = pad.padCode; equipmentId = pad.equipmentId } }

        val seen = backend.calls().size
        var result: BaseResponseV2<*>? = null
        @Suppress("OPT_IN_USAGE")
        GlobalScope.launch(Dispatchers.IO) {
            result = CloudFileInstallOrDownloadHelper.installOrDownloadToRemote(
                listOf(TaskContent(entity.downloadUrl, entity.fileName, entity.fileType, entity.fileId)), phones, 10000, listOf(entity)
            )
        }
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (result != null) break
            Thread.sleep(10)
        }

        assertEquals(200, result?.code)
        // One install task per phone, each carrying the file; the file is shown as installing.
        val sent = backend.calls().drop(seen).single { it.contains("/padTask/addPadTaskByJiGuang") }
        phones.forEach { assertTrue(sent.contains(it.padCode!!)) }
        assertTrue(sent.contains(file.fileName))
        assertEquals(70010, entity.status)
    }
}
