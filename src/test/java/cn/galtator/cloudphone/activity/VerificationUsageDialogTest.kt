package cn.galtator.cloudphone.activity

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import cn.galtator.cloudphone.helper.KVPool
import com.galtator.R
import com.tencent.mmkv.MMKV
import cn.galtator.cloudphone.helper.TestStore
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VerificationUsageDialogTest {

    @Before
    fun setUp() {
        TestStore.open(RuntimeEnvironment.getApplication())
        KVPool.emailUseTip = true
    }

    private fun showDialog(): VerificationUsageDialog {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = VerificationUsageDialog()
        dialog.showNow(activity.supportFragmentManager, VerificationUsageDialog.TAG)
        return dialog
    }

    @Test
    fun gotItStopsTheUsageTip() {
        val dialog = showDialog()
        dialog.dialog!!.findViewById<android.view.View>(R.id.JL).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(KVPool.emailUseTip)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun closingKeepsTheUsageTip() {
        val dialog = showDialog()
        dialog.dialog!!.findViewById<android.view.View>(R.id.IL).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(KVPool.emailUseTip)
        assertFalse(dialog.isAdded)
    }
}
