package cn.galtator.cloudphone.activity

import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import cn.galtator.cloudphone.helper.KVPool
import com.belbelio.armcloudsdk.GalnoLixEngine
import com.blankj.utilcode.util.ClipboardUtils
import com.galtator.AppStart
import com.galtator.MainApplication
import com.galtator.R
import com.lzf.easyfloat.EasyFloat
import com.ss.bytertc.engine.RTCVideo
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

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

/** From the app's start: a Home phone opens in the streaming screen and the floating ball's tools reach the engine. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class StreamFromStartTest {
    @After
    fun tearDown() {
        GalnoLixEngine.stop()
        AppStart.idle(300)
        // The clipboard panel keeps the copied text in the app's clipboard history; later tests start without it.
        KVPool.globalClipboard = "[]"
    }

    private fun sent() = RTCVideo.getInstance()!!.rooms.flatMap { it.sentMessages }

    private fun tools(): View {
        EasyFloat.getFloatView(FloatBallController.FLOAT_BALL_TAG)!!.findViewById<View>(R.id.f9).performClick()
        AppStart.idle(1000)
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    @Test
    fun aHomePhoneStreamsAndTheBallsToolsReachTheEngine() {
        val gallery = Robolectric.buildContentProvider(Gallery::class.java)
            .create(ProviderInfo().apply { authority = MediaStore.AUTHORITY }).get()
        val app = RuntimeEnvironment.getApplication()
        val main = AppStart.signIn()
        val screen = AppStart.openStream(main, "Phone 1").get()
        AppStart.waitFor { "Cloud phone AC22001002" in AppStart.texts(screen.binding.player) }
        assertTrue(AppStart.texts(screen.binding.player).toString(), "Cloud phone AC22001002" in AppStart.texts(screen.binding.player))

        // The ball opens the tool popup; a quality level and a clipboard entry go to the phone.
        ClipboardUtils.copyText("hello cloud")
        val levels = tools()
        listOf("Smooth", "HD").map { AppStart.find(levels, it)!! }.first { !it.isSelected }.performClick()
        AppStart.idle(500)
        val tools = tools()
        AppStart.find(tools, "Paste")!!.performClick()
        AppStart.idle(500)
        (AppStart.find(tools, "hello cloud")!!.parent as View).findViewById<View>(R.id.iv1).performClick()
        AppStart.idle(1000)
        assertTrue(sent().toString(), sent().any { "definitionUpdata" in it })
        assertTrue(sent().toString(), sent().any { "hello cloud" in it })

        // Back from the clipboard page, the popup's screenshot goes into the gallery; the screen's back key reaches the phone.
        tools.findViewById<View>(R.id.iv_back2).performClick()
        AppStart.find(tools, screen.getString(R.string.ball_screenshot))!!.performClick()
        AppStart.waitFor { (gallery.pictures.firstOrNull()?.size() ?: 0) != 0 }
        screen.binding.flBackPortrait.performClick()
        AppStart.idle(500)
        assertTrue(sent().toString(), sent().any { "\"touchType\":\"keystroke\"" in it && "\"keyCode\":4" in it })
        assertTrue(gallery.pictures.single().size() > 0)
    }
}
