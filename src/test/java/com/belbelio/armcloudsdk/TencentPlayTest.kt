package com.belbelio.armcloudsdk

import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.belbelio.armcloudsdk.bean.SystemKeyStrokeEnum
import com.belbelio.armcloudsdk.config.PhonePlayConfig
import com.belbelio.armcloudsdk.control.TencentCloudControlImpl
import com.belbelio.armcloudsdk.innerapi.IPlayerListener
import com.galnolix.sdk.core.ConnectionHolder
import com.tencent.tcr.sdk.api.AsyncCallback
import com.tencent.tcr.sdk.api.TcrSdk
import com.tencent.tcr.sdk.plugin.impl.SessionImpl
import com.tencent.tcr.sdk.plugin.impl.TcrRenderViewImpl
import com.tencent.tcr.sdk.plugin.impl.TcrSdkPlugin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TencentPlayTest {
    private val events = mutableListOf<String>()
    private val listener = object : IPlayerListener {
        override fun onServiceInit(extras: Map<String, Any>?) { events += "init:${extras?.get("ingestType")}" }
        override fun onPlaySuccess(videoStreamProfileId: Int) { events += "play:$videoStreamProfileId" }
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
        TcrSdk.getInstance().init(TcrSdk.TcrConfig().apply {
            ctx = RuntimeEnvironment.getApplication()
            type = TcrSdk.SdkType.CloudStream
            callback = object : AsyncCallback<Void> {
                override fun onSuccess(result: Void?) {}
                override fun onFailure(code: Int, msg: String?) {}
            }
        })
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        container = FrameLayout(activity)
        activity.setContentView(container)
    }

    private fun play(control: TencentCloudControlImpl) {
        val config = PhonePlayConfig.Builder().context(activity).container(container).padCode("PAD1")
            .token("t").userId("u1").clientType("android").build()
        control.play(config, listener)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun session() = TcrSdkPlugin.getInstance().tcrSession as SessionImpl

    @Test
    fun playShowsTheStreamAndReportsSuccess() {
        val control = TencentCloudControlImpl()
        play(control)
        assertEquals(listOf("init:TencentRtc", "play:12"), events)
        assertEquals(4, control.getStatus())
        val view = session().let { container.findViewsOf(TcrRenderViewImpl::class.java) }.single()
        assertEquals("Cloud phone PAD1", view.label.text.toString())
        control.stop()
    }

    @Test
    fun stopRemovesTheStreamAndLateEventsAreIgnored() {
        val control = TencentCloudControlImpl()
        play(control)
        val session = session()
        control.stop()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, container.childCount)
        assertEquals(5, control.getStatus())
        assertNull(TcrSdkPlugin.getInstance().tcrSession)
        session.start("PAD1")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("init:TencentRtc", "play:12"), events)
    }

    @Test
    fun keyEventAndTextReachTheCloudPhone() {
        val control = TencentCloudControlImpl()
        play(control)
        control.sendKeyEvent(SystemKeyStrokeEnum.BACK)
        control.getLocalInputManager().sendInputText("hello")
        val sent = session().sentMessages
        assertTrue(sent.toString(), sent.any { it.contains("\"touchType\":\"keystroke\"") && it.contains("\"keyCode\":4") })
        assertTrue(sent.toString(), sent.any { it.contains("\"eventType\":\"inputBox\"") && it.contains("hello") })
        control.stop()
    }

    @Test
    fun aStaleAttemptNoLongerRuns() {
        val released = mutableListOf<String>()
        val holder = ConnectionHolder<String> { released += it }
        val first = holder.nextAttempt()
        assertTrue(holder.connect(first, { "old" }) {})
        val second = holder.nextAttempt()
        var ran = false
        holder.runIfCurrent(first) { ran = true }
        assertFalse(ran)
        assertFalse(holder.connect(first, { "late" }) {})
        assertTrue(holder.connect(second, { "new" }) {})
        assertEquals(listOf("old"), released)
        assertEquals("new", holder.control)
    }

    private fun <T> android.view.ViewGroup.findViewsOf(type: Class<T>): List<T> {
        val found = mutableListOf<T>()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (type.isInstance(child)) found += type.cast(child)!!
            if (child is android.view.ViewGroup) found += child.findViewsOf(type)
        }
        return found
    }
}
