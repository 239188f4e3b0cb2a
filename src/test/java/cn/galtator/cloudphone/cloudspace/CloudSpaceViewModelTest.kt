package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.ServiceManager
import cn.galtator.cloudphone.service.vo.CloudFileEntity
import cn.galtator.cloudphone.service.vo.CreateFoldRequest
import cn.galtator.cloudphone.upload.util.bean.FileUploadRequest
import com.galtator.AppStart
import com.galtator.MainApplication
import com.galtator.TestBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class CloudSpaceViewModelTest {

    private val backend get() = TestBackend.start()

    @Before
    fun signIn() {
        AppStart.signInQuietly()
    }

    /** A folder made, renamed and deleted with the calls the cloud-space page makes. */
    @Test
    fun aFolderIsMadeRenamedAndDeleted() = runBlocking {
        val service = ServiceManager.service
        assertEquals(200, service.createFolder(CreateFoldRequest("Holiday")).code)
        val made = service.getFileFolders().data!!.single { it.directoryName == "Holiday" }
        assertEquals(200, service.renameFolder(made.directoryId, "Holiday 2026").code)
        assertEquals("Holiday 2026", service.getFileFolders().data!!.single { it.directoryId == made.directoryId }.directoryName)
        assertEquals(200, service.deleteFolder(made.directoryId).code)
        assertTrue(service.getFileFolders().data!!.none { it.directoryId == made.directoryId })
    }

    @Test
    fun selectedFilesAreRenamedMovedAndDeleted() = runBlocking {
        val service = ServiceManager.service
        val ids = listOf("beach.jpg", "sunset.jpg").map { name ->
            service.initFileUpload(FileUploadRequest(name, name, null, operType = 2, fileLength = 1_024, fileType = 3,
                md5 = name, fileMd5 = name, apkInfo = null)).data
        }
        service.createFolder(CreateFoldRequest("Photos"))
        val folder = service.getFileFolders().data!!.single { it.directoryName == "Photos" }
        val files = ids.zip(listOf("beach.jpg", "sunset.jpg")).map { (id, name) -> CloudFileEntity().apply { fileId = id; fileName = name } }
        val stored = { backend.account().files.filter { it.fileId in ids } }
        val model = CloudSpaceViewModel()

        // Two files renamed together get numbered names and keep their extensions.
        model.renameFiles(files, "trip")
        assertEquals(listOf("trip(1).jpg", "trip(2).jpg"), stored().map { it.fileName })

        model.moveFiles(ids.map { it.toInt() }, folder)
        assertEquals(listOf(folder.directoryId.toString(), folder.directoryId.toString()), stored().map { it.directoryId })

        model.deleteFiles(files)
        assertTrue(stored().isEmpty())
    }
}
