package cn.galtator.cloudphone.home

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import cn.galtator.cloudphone.activity.CvmElfActivity
import cn.galtator.cloudphone.adapter.HomeCVMAdapter
import cn.galtator.cloudphone.helper.TestStore
import cn.galtator.cloudphone.service.vo.UserInfoResponse
import com.blankj.utilcode.util.Utils
import com.galtator.MainApplication
import com.galtator.TestBackend
import com.galtator.user.UserManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The home page against the stand-in backend: a tap on a phone opens its player.
 * Parked: HomeFragment stays out of the build until the screens it opens (RenewDeviceNewActivity, UpgradeOrderActivity,
 * BuyStorageActivity, and through MonthlyBottomDialog/BatchOperateBottomDialog the device screens) compile; not yet run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class HomeFragmentTest {

    private fun idleUntil(done: () -> Boolean) {
        repeat(1_000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun tappingAPhoneOpensItsPlayer() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        TestStore.open(app)
        val backend = TestBackend.start()
        UserManager.setCurrentUser(UserInfoResponse.DataBean().apply {
            token = backend.signIn()
            userId = backend.account().user.userId
        })
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = HomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.mBinding.recyclerView
        fun rows() = (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it) as? HomeCVMAdapter.VerticalVH }
        idleUntil {
            list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
            rows().any { it.binding.tvPadName.text == "Phone 1" }
        }
        rows().first { it.binding.tvPadName.text == "Phone 1" }.binding.clCvmItem.performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(CvmElfActivity::class.java.name, started.component!!.className)
        @Suppress("DEPRECATION")
        val extra = started.getParcelableExtra<CvmElfActivity.InExtra>("_extra_")!!
        assertEquals("Phone 1", extra.currPod!!.padName)
    }
}
