package cn.galtator.cloudphone.create.add

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.helper.TestStore
import cn.galtator.cloudphone.service.vo.UserInfoResponse
import com.blankj.utilcode.util.Utils
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.TestBackend
import com.galtator.databinding.FragmentAddCloudPhoneBinding
import com.galtator.user.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pers.pslilysm.sdk_library.ApplicationHolder

/** The Create tab: its data-bound layout is inflated through DataBindingUtil and lists the backend's catalogue. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class AddCloudPhoneFragmentTest {

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun theCatalogueOfTheBackendIsListed() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        ApplicationHolder.set(app)
        TestStore.open(app)
        val backend = TestBackend.start()
        UserManager.setCurrentUser(UserInfoResponse.DataBean().apply {
            token = backend.signIn()
            userId = backend.account().user.userId
        })
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        val fragment = AddCloudPhoneFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val binding = DataBindingUtil.getBinding<FragmentAddCloudPhoneBinding>(fragment.requireView())!!
        assertSame(fragment.requireView(), binding.root)
        val list: RecyclerView = binding.recyclerView
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val names = (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(R.id.tv_good_name).text.toString()
        }
        assertEquals(listOf("Standard", "Pro"), names)
    }
}
