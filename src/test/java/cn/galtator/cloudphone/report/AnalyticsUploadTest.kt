package cn.galtator.cloudphone.report

import com.galtator.TestBackend
import com.galtator.analysis.Analytics
import com.galtator.analysis.utils.EventBuilder
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnalyticsUploadTest {

    private fun awaitCall(seen: Int, match: (String) -> Boolean): String? {
        val backend = TestBackend.start()
        repeat(100) {
            backend.calls().drop(seen).firstOrNull(match)?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    @Test
    fun reportedEventIsUploadedWithTheCommonParameters() {
        val backend = TestBackend.start()
        val seen = backend.calls().size
        val app = RuntimeEnvironment.getApplication()
        Analytics.init(
            app, "test-app", "examplecloud", false,
            EventBuilder(app).setListener { it.params["userId"] = "u-42" }
                .setUrl(backend.baseUrl() + "open/event/analysisLog")
        )
        Analytics.getInstance().setRealtimeEnabled(true)
        Analytics.getInstance().report("ON_CLICK_MAIN_TAB_VM", mutableMapOf("label" to "tab"))

        val call = awaitCall(seen) { it.startsWith("POST /open/event/analysisLog") && it.contains("ON_CLICK_MAIN_TAB_VM") && it.contains("u-42") }
        assertTrue("upload reached the backend: ${backend.calls().takeLast(3)}", call != null)
        assertTrue(call!!.contains("\"userId\":\"u-42\"") && call.contains("\"label\":\"tab\""))
        assertTrue(call.contains("\"appId\":\"test-app\"") && call.contains("\"channel\":\"examplecloud\""))
    }
}
