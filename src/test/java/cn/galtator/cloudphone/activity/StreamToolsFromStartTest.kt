package cn.galtator.cloudphone.activity

import android.content.pm.ActivityInfo
import android.view.View
import android.widget.ImageView
import cn.galtator.cloudphone.activity.ball.BallTab1Fragment
import cn.galtator.cloudphone.activity.ball.VideoStreamingFragment
import cn.galtator.cloudphone.MainActivity
import com.belbelio.armcloudsdk.GalnoLixEngine
import com.galtator.AppStart
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.TestBackend
import com.lzf.easyfloat.EasyFloat
import com.ss.bytertc.engine.RTCVideo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.backend.Account

/** From the app's start, on a Home phone's streaming screen: the ball and its tools shown, online ADB, the phone's rotation, video injection, reboot. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class StreamToolsFromStartTest {
    private val backend = TestBackend.start()
    private lateinit var main: MainActivity

    @After
    fun tearDown() {
        GalnoLixEngine.stop()
        AppStart.idle(300)
        // Later tests find the phones settled and the cloud files as seeded.
        backend.settle()
        backend.account().files.removeIf { it.fileName == "clip.mp4" }
    }

    /** Signs in and opens Phone 1 from Home as its row's tap does; returns the screen once the stream shows. */
    private fun openPhone1(): CvmElfActivity {
        main = AppStart.signIn()
        val screen = AppStart.openStream(main, "Phone 1").get()
        check(AppStart.waitFor { "Cloud phone AC22001002" in AppStart.texts(screen.binding.player) }) { "Phone 1's stream is shown" }
        return screen
    }

    private fun calls(seen: Int, path: String) = backend.calls().drop(seen).filter { path in it }

    private fun View.onScreen() = isShown && width > 0 && height > 0

    @Test
    fun onlineAdbOpensAndThePhonesRotationTurnsTheScreen() {
        val screen = openPhone1()
        val seen = backend.calls().size
        // The ball, then the tool, as a person sees them: shown, with a size and a picture or word.
        val ball = EasyFloat.getFloatView(FloatBallController.FLOAT_BALL_TAG)!!.findViewById<ImageView>(R.id.f9)
        assertTrue(ball.onScreen() && ball.drawable != null)
        ball.performClick()
        AppStart.idle(1000)
        val tools = screen.supportFragmentManager.fragments.filterIsInstance<BallTab1Fragment>().single().mBinding
        assertTrue(tools.layLocalAdb.onScreen() && tools.layLocalAdb.text.isNotBlank())
        tools.layLocalAdb.performClick()
        check(AppStart.waitFor { tools.sbAdb.isEnabled }) { "the ADB panel shows the phone's ADB state" }
        assertTrue(!tools.sbAdb.isChecked && !tools.tvCommand.isShown)
        tools.sbAdb.performClick()
        AppStart.idle(2500)
        assertEquals(1, calls(seen, "openOnlineAdb").size)
        assertTrue(tools.sbAdb.isChecked)
        assertEquals("adb connect 127.0.0.1:5555", tools.tvCommand.text.toString())

        // The cloud phone reports its screen turned to landscape, then back to portrait.
        val room = RTCVideo.getInstance()!!.rooms.last()
        fun phoneTurns(vertical: Boolean) {
            room.receiveFromRemote("""{"key":"refreshUiType","data":"{\"width\":${if (vertical) 720 else 1280},\"height\":${if (vertical) 1280 else 720},\"isVertical\":$vertical,\"refreshUiType\":\"rotation\",\"degree\":\"${if (vertical) 0 else 90}\"}"}""")
            AppStart.idle(300)
        }
        phoneTurns(vertical = false)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.requestedOrientation)
        phoneTurns(vertical = true)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.requestedOrientation)
    }

    @Test
    fun theScreensClipboardButtonOpensTheBallOnTheClipboard() {
        val screen = openPhone1()
        screen.binding.tvCutBoard.performClick()
        AppStart.idle(1000)
        val tools = screen.supportFragmentManager.fragments.filterIsInstance<BallTab1Fragment>().single().mBinding
        assertTrue(tools.llClipboard.onScreen())
        assertTrue(!tools.layMain.isShown)
    }

    @Test
    fun aCloudVideoIsInjectedIntoThePhonesCamera() {
        // A video the user keeps in cloud space.
        backend.account().files += Account.CloudFile().apply {
            fileId = 9_001; fileName = "clip.mp4"; fileType = 6; fileSize = 1_572_864
            userId = backend.account().user.userId.toInt()
            downloadUrl = backend.baseUrl() + "oss/cloud-files/files/9001/clip.mp4"
        }
        val screen = openPhone1()
        screen.binding.tvLive.performClick()
        AppStart.idle(1000)
        val live = ShadowDialog.getLatestDialog().window!!.decorView
        (AppStart.find(live, screen.getString(R.string.live_video_tab))!!.parent as View).performClick()
        val video = screen.supportFragmentManager.fragments.filterIsInstance<VideoStreamingFragment>().single()
        AppStart.idle(1500)
        val list = video.mBinding.messageList
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertEquals(listOf("clip.mp4", "1.50MB"), AppStart.texts(list.getChildAt(0)).filter { it.isNotEmpty() }.take(2))

        list.getChildAt(0).findViewById<View>(R.id.play_button).performClick()
        AppStart.waitFor { video.mBinding.infoLayout.isShown }
        val sent = RTCVideo.getInstance()!!.rooms.last().sentMessages
        assertTrue(sent.toString(), sent.any { "startVideoInjection" in it && "clip.mp4" in it })
        assertEquals("clip.mp4", video.mBinding.titleText.text.toString())

        video.mBinding.stopButton.performClick()
        AppStart.waitFor { !video.mBinding.infoLayout.isShown }
        assertTrue(!video.mBinding.infoLayout.isShown)
    }

    @Test
    fun rebootFromTheScreenRestartsThePhone() {
        val screen = openPhone1()
        val seen = backend.calls().size
        screen.binding.tvRestart.performClick()
        AppStart.idle(1500)
        assertTrue(screen.isFinishing)
        // Home screens of earlier tests in this JVM still listen on the bus and ask too.
        assertTrue(calls(seen, "padReboot").isNotEmpty())
        assertEquals(102, backend.account().pads.first { it.padName == "Phone 1" }.cvmStatus)
    }
}
