package cn.galtator.cloudphone.report

import cn.galtator.cloudphone.helper.KVPool
import cn.galtator.cloudphone.helper.TestStore
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import com.galtator.MainApplication
import com.galtator.SdkInitializer
import com.galtator.TestBackend
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class ReporterConsentTest {

    private fun uploads(label: String) =
        TestBackend.start().calls().filter { it.startsWith("POST /open/event/analysisLog") && it.contains(label) }

    @Test
    fun eventsAreDroppedBeforeConsentAndUploadedAfterIt() {
        val backend = TestBackend.start()
        val app = RuntimeEnvironment.getApplication() as MainApplication
        TestStore.open(app)
        KVPool.isAgreePrivacyPolicy = false

        // A fresh install: no consent yet, so nothing is set up and events go nowhere.
        Reporter.fireV2(REvent.active("beforeConsent"))
        Thread.sleep(500)
        assertTrue(uploads("beforeConsent").isEmpty())

        KVPool.isAgreePrivacyPolicy = true
        SdkInitializer.init(app)
        Reporter.fireV2(REvent.active("afterConsent"))

        var call: String? = null
        repeat(100) { if (call == null) { call = uploads("afterConsent").firstOrNull(); Thread.sleep(50) } }
        assertNotNull("event uploaded: ${backend.calls().takeLast(3)}", call)
        // The event is named by its class, its fields are the params, and the common params are added.
        assertTrue(call!!.contains("\"eventId\":\"active\"") && call!!.contains("\"label\":\"afterConsent\""))
        assertTrue(call!!.contains("\"client\":\"app\"") && call!!.contains("\"channel\":\"examplecloud\""))
        assertTrue(uploads("beforeConsent").isEmpty())
        // Later app starts in this JVM begin without consent again.
        KVPool.isAgreePrivacyPolicy = false
    }
}
