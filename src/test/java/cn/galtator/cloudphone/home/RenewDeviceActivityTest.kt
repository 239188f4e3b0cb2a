package cn.galtator.cloudphone.home

import android.content.Intent
import cn.galtator.cloudphone.create.adapter.CvmItem
import com.galtator.AppStart
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RenewDeviceActivityTest {

    /** Opened with no goods given, the screen shows the goods as tabs; the first tab's phones are listed. */
    @Test
    fun theFirstGoodsTabListsThePhonesToRenew() {
        AppStart.signInQuietly()
        val intent = Intent(RuntimeEnvironment.getApplication(), RenewDeviceActivity::class.java)
            .putExtra(RenewDeviceActivity.EXTRA_RENEW_PARAMETER, RenewParameters(null, null, null, null, null))
        val activity = Robolectric.buildActivity(RenewDeviceActivity::class.java, intent).setup().get()
        check(AppStart.waitFor(10_000) { activity.cvmItems.orEmpty().filterIsInstance<CvmItem.Renew>().any { it.deviceName == "Phone 1" } }) {
            "the phones to renew are listed"
        }
    }
}
