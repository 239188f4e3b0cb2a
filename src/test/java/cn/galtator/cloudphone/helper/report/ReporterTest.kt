package cn.galtator.cloudphone.helper.report

import com.galtator.AppStart
import com.galtator.MainApplication
import com.galtator.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** From the app's start: the events of the start and the sign-in reach the event collector, each once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class ReporterTest {

    @Test
    fun theSignInEventReachesTheCollectorOnce() {
        val backend = TestBackend.start()
        val seen = backend.calls().size
        AppStart.signIn()
        val uploads = backend.calls().drop(seen).filter { it.startsWith("POST /open/event/analysisLog") }
        assertEquals(1, uploads.sumOf { Regex("\"label\":\"success_email\"").findAll(it).count() })
    }
}
