package cn.galtator.cloudphone.activity

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.activity.ball.BallElf
import cn.galtator.cloudphone.helper.TestStore
import cn.galtator.cloudphone.service.vo.UserInfoResponse
import com.belbelio.armcloudsdk.GalnoLixEngine
import com.blankj.utilcode.util.Utils
import com.galtator.SdkInitializer
import com.galtator.MainApplication
import com.galtator.TestBackend
import com.galtator.bean.cvm.CloudVM
import com.galtator.user.UserManager
import com.ss.bytertc.engine.RTCVideo
import org.junit.After
import pers.pslilysm.sdk_library.ApplicationHolder
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/**
 * The streaming screen opened for a seeded phone: the business token and the PaaS token come from the stand-in backend,
 * which names the Volcano vendor, whose engine stand-in shows a placeholder picture and
 * records what the screen sends.
 */
/** The device gallery as the media store: keeps the bytes written for each inserted picture and reads them back. */
class Gallery : ContentProvider() {
    val pictures = mutableListOf<ByteArrayOutputStream>()

    override fun onCreate() = true
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val picture = ByteArrayOutputStream().also { pictures += it }
        return Uri.withAppendedPath(uri, pictures.size.toString())
            .also {
                shadowOf(context!!.contentResolver).registerOutputStream(it, picture)
                shadowOf(context!!.contentResolver).registerInputStreamSupplier(it) { ByteArrayInputStream(picture.toByteArray()) }
            }
    }
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
    override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<out String>?) = 1
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    override fun getType(uri: Uri): String? = null
}

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class CvmElfActivityTest {
    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        TestStore.open(app)
        // On a device the holder finds the application through ActivityThread; Robolectric has none there.
        ApplicationHolder.set(app)
        val backend = TestBackend.start()
        UserManager.setCurrentUser(UserInfoResponse.DataBean().apply {
            token = backend.signIn()
            userId = backend.account().user.userId
        })
        SdkInitializer.preLoad(app)
    }

    @After
    fun tearDown() {
        GalnoLixEngine.stop()
        // The release is posted to the main looper; let it run before Robolectric drops the queue.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 8000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun open(): CvmElfActivity {
        val pod = CloudVM().apply {
            padCode = "AC22001002"
            padName = "Phone 1"
            equipmentId = 1002
            supplierType = "5"
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), CvmElfActivity::class.java)
            .putExtra("_extra_", CvmElfActivity.InExtra(pod, null))
        val activity = Robolectric.buildActivity(CvmElfActivity::class.java, intent).setup().get()
        idleUntil { GalnoLixEngine.status == 4 && texts(activity.binding.player).isNotEmpty() }
        return activity
    }

    private fun sent(): List<String> = RTCVideo.getInstance()!!.rooms.flatMap { it.sentMessages }

    @Test
    fun seededPhoneShowsItsStream() {
        val activity = open()
        assertTrue(texts(activity.binding.player).toString(), "Cloud phone AC22001002" in texts(activity.binding.player))
        assertTrue(activity.binding.tvCvname.text.toString(), activity.binding.tvCvname.text.toString() == "Phone 1")
    }

    @Test
    fun backKeyAndClipboardTextReachTheEngine() {
        val activity = open()
        activity.binding.flBackPortrait.performClick()
        BallElf.current()!!.paste(activity, "hello cloud")
        idleUntil { sent().any { "hello cloud" in it } }
        assertTrue(sent().toString(), sent().any { "\"touchType\":\"keystroke\"" in it && "\"keyCode\":4" in it })
        assertTrue(sent().toString(), sent().any { "hello cloud" in it })
    }

    @Test
    fun screenshotIsSavedToTheGallery() {
        val gallery = Robolectric.buildContentProvider(Gallery::class.java)
            .create(ProviderInfo().apply { authority = MediaStore.AUTHORITY }).get()
        val activity = open()
        // The engine keeps the latest decoded frame for the screenshot; let the first one arrive.
        val frameBy = System.currentTimeMillis() + 1000
        idleUntil { System.currentTimeMillis() > frameBy }
        BallElf.current()!!.takeScreenshot(activity, activity.lifecycleScope)
        idleUntil { gallery.pictures.isNotEmpty() && gallery.pictures[0].size() > 0 }
        // The picture of the stream went into the gallery.
        assertTrue(gallery.pictures.single().size() > 0)
    }
}
