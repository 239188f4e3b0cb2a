package cn.galtator.cloudphone.home

import android.content.Intent
import android.view.View
import android.widget.TextView
import cn.galtator.cloudphone.service.vo.ProxyRecord
import com.galtator.AppStart
import com.galtator.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProxyDetailCheckTest {

    @Test
    fun checkingASeededDynamicProxyShowsItsPublicIp() {
        val backend = AppStart.signInQuietly()
        val seeded = backend.account().proxies.first { it.kind == "dynamic" }
        val record = ProxyRecord(seeded.id, seeded.userId, seeded.proxyHost, seeded.proxyPort, "user", "secret", "1",
            "proxy", 0, "", "", "", "", "US", "CA", "Los Angeles", 30, false, 0)
        val intent = Intent(RuntimeEnvironment.getApplication(), DynamicProxyMoreInfoActivity::class.java)
            .putExtra(DynamicProxyMoreInfoActivity.EXTRA_PROXY_DATA, record)
        val activity = Robolectric.buildActivity(DynamicProxyMoreInfoActivity::class.java, intent).setup().get()
        val resultRow = activity.findViewById<View>(R.id.check_result_layout)
        activity.findViewById<View>(R.id.tv_check_network).performClick()
        AppStart.waitFor { resultRow.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, resultRow.visibility)
        assertTrue(activity.findViewById<TextView>(R.id.tv_check_result).text.contains(seeded.proxyHost))
    }
}
