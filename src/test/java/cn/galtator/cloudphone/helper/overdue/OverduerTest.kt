package cn.galtator.cloudphone.helper.overdue

import android.view.View
import cn.galtator.cloudphone.home.RenewDeviceNewActivity
import com.belbelio.armcloudsdk.GalnoLixEngine
import com.galtator.AppStart
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.TestBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** From the app's start: a monthly phone that runs out in 3 hours streams, the screen warns once and "Renew now" opens its renewal. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class OverduerTest {
    @Test
    fun fiveHourWarningOnTheStreamingScreenLeadsToTheRenewal() {
        val app = RuntimeEnvironment.getApplication()
        val pad = TestBackend.start().account().pads.first { it.padName == "Phone 2" }
        val expiry = pad.signExpirationTimeTamp
        pad.signExpirationTimeTamp = System.currentTimeMillis() + 3 * 3_600_000L
        try {
            val main = AppStart.signIn()
            val screen = AppStart.openStream(main, "Phone 2")
            var dialog: OverdueDialog? = null
            for (i in 0 until 40) {
                AppStart.idle(200)
                dialog = ShadowDialog.getShownDialogs().filterIsInstance<OverdueDialog>().firstOrNull() ?: continue
                break
            }
            assertTrue(AppStart.texts(dialog!!.window!!.decorView).contains(app.getString(R.string.monthly_overdue_five_hour_tip)))
            dialog.findViewById<View>(R.id.btn_confirm).performClick()
            assertEquals(RenewDeviceNewActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
            // Shown once: the next checks stay quiet.
            AppStart.idle(11_000)
            assertEquals(1, ShadowDialog.getShownDialogs().filterIsInstance<OverdueDialog>().size)
            screen.destroy()
        } finally {
            pad.signExpirationTimeTamp = expiry
            // Overduer's pad list outlives this test: later tests see the phone as it was.
            runBlocking { Overduer.fetch() }
            GalnoLixEngine.stop()
            AppStart.idle(300)
        }
    }
}
