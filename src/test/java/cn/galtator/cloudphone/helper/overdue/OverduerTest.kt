package cn.galtator.cloudphone.helper.overdue

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.helper.TestStore
import cn.galtator.cloudphone.home.RenewDeviceNewActivity
import cn.galtator.cloudphone.service.vo.UserInfoResponse
import com.galtator.AppStart
import com.galtator.R
import com.galtator.TestBackend
import com.galtator.user.UserManager
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.galtator.utils.function.SafeClickListener
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A monthly phone that runs out in 3 hours: the check warns once and "Renew now" opens its renewal. */
@RunWith(RobolectricTestRunner::class)
class OverduerTest {
    /** The app's click guards keep the last click's time for the whole process; the clock starts again with each test. */
    @Before
    @After
    fun releaseClickGuards() {
        AppStart.releaseClickGuards()
    }

    @Test
    fun fiveHourWarningLeadsToTheRenewal() {
        val app = RuntimeEnvironment.getApplication()
        val backend = TestBackend.start()
        TestStore.open(app)
        UserManager.setCurrentUser(UserInfoResponse.DataBean().apply {
            token = backend.signIn()
            userId = backend.account().user.userId
        })
        val pad = backend.account().pads.first { it.padName == "Phone 3" }
        val expiry = pad.signExpirationTimeTamp
        pad.signExpirationTimeTamp = System.currentTimeMillis() + 3 * 3_600_000L
        try {
            runBlocking { Overduer.fetch() }
            val phone = Overduer.getCache()!!.data!!.flatMap { it.currUserPads.orEmpty() }.first { it.padName == "Phone 3" }
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            val check = activity.lifecycleScope.launch { Overduer.run(activity, phone) }
            AppStart.idle(1000)
            val dialog = ShadowDialog.getLatestDialog() as OverdueDialog
            assertTrue(AppStart.texts(dialog.window!!.decorView).contains(app.getString(R.string.monthly_overdue_five_hour_tip)))
            dialog.findViewById<View>(R.id.btn_confirm).performClick()
            assertEquals(RenewDeviceNewActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
            // Shown once: the next checks stay quiet.
            AppStart.idle(11_000)
            assertTrue(ShadowDialog.getLatestDialog() === dialog)
            check.cancel()
        } finally {
            pad.signExpirationTimeTamp = expiry
        }
    }
}
