package com.belbelio.armcloudsdk

import android.os.Looper
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.belbelio.armcloudsdk.bean.SystemKeyStrokeEnum
import com.belbelio.armcloudsdk.config.PhonePlayConfig
import com.belbelio.armcloudsdk.innerapi.IPlayerListener
import com.belbelio.armcloudsdk.innerapi.PreLoadListener
import com.belbelio.armcloudsdk.innerapi.SetAutoRecycleTimeCallback
import com.galtator.AppStart.waitFor
import com.ss.bytertc.engine.RTCVideo
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.security.InvalidParameterException
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The engine's own start: preload, token request to a PaaS on 127.0.0.1, the Volcano control, stop. */
@RunWith(RobolectricTestRunner::class)
class EnginePlayTest {
    private lateinit var server: HttpServer
    private val tokenRequests = mutableListOf<String>()
    private val events = mutableListOf<String>()
    private val listener = object : IPlayerListener {
        override fun onServiceInit(extras: Map<String, Any>?) { events += "init:${extras?.get("ingestType")}" }
        override fun onPlaySuccess(videoStreamProfileId: Int) { events += "play" }
        override fun onError(code: Int, msg: String) { events += "error:$code" }
        override fun onWarning(code: Int, msg: String) {}
        override fun networkQualityRtt(rtt: Int) {}
        override fun onNetworkChanged(state: Int) {}
        override fun onMultiCloudPhoneJoin(padCode: String) {}
        override fun onMultiCloudPhoneLeave(padCode: String) {}
    }
    private lateinit var activity: FragmentActivity
    private lateinit var container: FrameLayout

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/rtc/open/room/applyToken") { exchange ->
            tokenRequests += exchange.requestHeaders.getFirst("token") + " " + exchange.requestBody.readBytes().decodeToString()
            val body = """{"code":200,"msg":"","data":{"streamType":1,"roomToken":"rt-1","roomCode":"PAD1","appId":"app-1",
                "accessInfo":"","requestId":"r1","signalServer":"","videoCodec":"h264","stuns":"","turns":"","connectId":"c1"}}"""
            exchange.sendResponseHeaders(200, 0)
            exchange.responseBody.use { it.write(body.toByteArray()) }
        }
        server.start()
        System.setProperty("galtator.paas.base", "http://127.0.0.1:${server.address.port}/")
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        container = FrameLayout(activity)
        activity.setContentView(container)
        var loaded = -1
        GalnoLixPlayMCISdkManager.preLoad(RuntimeEnvironment.getApplication(), hashMapOf("preLoadListener" to object : PreLoadListener {
            override fun onLoad(code: Int, msg: String?) { loaded = code }
        }))
        assertEquals(0, loaded)
    }

    @After
    fun tearDown() {
        GalnoLixEngine.stop()
        waitFor(5000) { false }
        System.clearProperty("galtator.paas.base")
        server.stop(0)
    }

    private fun config() = PhonePlayConfig.Builder().context(activity).container(container).padCode("PAD1")
        .token("sts-1").userId("u1").clientType("android").build()

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun startRequestsATokenAndPlaysTheStream() {
        GalnoLixEngine.start(config(), listener)
        waitFor { "play" in events }
        assertEquals(listOf("init:VolcanoRtc", "play"), events)
        assertTrue(tokenRequests.single(), tokenRequests.single().startsWith("sts-1 ") && "\"padCode\":\"PAD1\"" in tokenRequests.single())
        assertEquals(4, GalnoLixEngine.status)
        assertTrue(texts(container).toString(), "Cloud phone PAD1" in texts(container))
    }

    @Test
    fun keyEventReachesTheCloudPhone() {
        GalnoLixEngine.start(config(), listener)
        waitFor { "play" in events }
        GalnoLixEngine.sendKeyEvent(SystemKeyStrokeEnum.HOME)
        val sent = RTCVideo.getInstance()!!.rooms.single().sentMessages
        assertTrue(sent.toString(), sent.any { it.startsWith("user:PAD1:") && "\"touchType\":\"keystroke\"" in it && "\"keyCode\":3" in it })
    }

    @Test
    fun joiningAsksTheCloudPhoneForItsInputState() {
        GalnoLixEngine.start(config(), listener)
        waitFor { "play" in events }
        val sent = RTCVideo.getInstance()!!.rooms.single().sentMessages
        assertTrue(sent.toString(), sent.any { it.startsWith("user:PAD1:") && "\"command\":\"inputState\"" in it })
    }

    @Test
    fun touchKeepsTheIdOfTheFingerLeftOnTheScreen() {
        GalnoLixEngine.start(config(), listener)
        waitFor { "play" in events }
        waitFor(5000) { views(container).any { it is TextureView } }
        // The first finger has lifted; the second one (pointer id 1) moves on alone.
        val props = arrayOf(MotionEvent.PointerProperties().apply { id = 1; toolType = MotionEvent.TOOL_TYPE_FINGER })
        val coords = arrayOf(MotionEvent.PointerCoords().apply { x = 10f; y = 20f; pressure = 1f })
        views(container).first { it is TextureView }
            .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
        val sent = RTCVideo.getInstance()!!.rooms.single().sentMessages
        waitFor(5000) { sent.any { "\"tType\":\"gesture\"" in it } }
        assertTrue(sent.toString(), sent.any { "\"tType\":\"gesture\"" in it && "\"id\":1," in it })
    }

    @Test
    fun stopEndsThePlayAndANewStartIgnoresTheOldAttempt() {
        GalnoLixEngine.start(config(), listener)
        GalnoLixEngine.start(config(), listener)
        waitFor { "play" in events }
        assertEquals(listOf("init:VolcanoRtc", "play"), events)
        GalnoLixEngine.stop()
        waitFor { container.childCount == 0 }
        assertEquals(0, container.childCount)
        assertEquals(1, GalnoLixEngine.status)
    }

    @Test
    fun idleCloudPhoneIsReportedAfterTheRecycleTime() {
        val config = PhonePlayConfig.Builder().context(activity).container(container).padCode("PAD1")
            .token("sts-1").userId("u1").clientType("android").autoRecycleTime(2).build()
        GalnoLixEngine.start(config, listener)
        waitFor { "play" in events }
        val idle = mutableListOf<Int>()
        GalnoLixEngine.setAutoRecycleTimeCallback(object : SetAutoRecycleTimeCallback {
            override fun onResult(time: Int) { idle += time }
        })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        GalnoLixEngine.sendKeyEvent(SystemKeyStrokeEnum.BACK)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(emptyList<Int>(), idle)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(listOf(2), idle)
    }

    @Test(expected = InvalidParameterException::class)
    fun configWithoutTokenIsRefused() {
        PhonePlayConfig.Builder().context(activity).container(container).padCode("PAD1").userId("u1").clientType("android").build()
    }
}
