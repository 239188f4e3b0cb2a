package cn.galtator.cloudphone.activity.mirror_market

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.helper.TestStore
import cn.galtator.cloudphone.service.vo.UserInfoResponse
import com.blankj.utilcode.util.Utils
import com.galtator.MainApplication
import com.galtator.TestBackend
import com.galtator.user.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pers.pslilysm.sdk_library.ApplicationHolder

/** The developer application: a country from the backend's list, the form filled in, submitted as a new application. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class DeveloperOnboardingActivityTest {

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aFilledFormIsSentAsANewApplication() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        ApplicationHolder.set(app)
        TestStore.open(app)
        val backend = TestBackend.start()
        UserManager.setCurrentUser(UserInfoResponse.DataBean().apply {
            token = backend.signIn()
            userId = backend.account().user.userId
        })
        val seen = backend.calls().size
        val activity = Robolectric.buildActivity(DeveloperOnboardingActivity::class.java).setup().get()
        val binding = activity.binding
        idleUntil { backend.calls().drop(seen).any { it.contains("vcProxyGood/getProxyCountry") } }
        // The call is logged before its reply is read; the picker is built from the countries held at the first tap.
        val replyBy = System.currentTimeMillis() + 1000
        idleUntil { System.currentTimeMillis() > replyBy }

        binding.countryPicker.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The country picker opens as a popup window holding the backend's countries.
        val popup = shadowOf(app).latestPopupWindow
        val countryList = popup.contentView.findViewById<RecyclerView>(com.galtator.R.id.recyclerView)
        countryList.measure(0, 0)
        countryList.layout(0, 0, 1080, 1920)
        countryList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("United States", binding.countryCodeText.text.toString())

        binding.userName.setText("Dev One")
        binding.dir1.isChecked = true
        binding.cooperation.setText("Images for games")
        binding.selfIntro.setText("I build ROMs")
        binding.socialContact.setText("@devone")
        binding.email.setText("dev@example.com")
        binding.githubUsername.setText("devone")
        binding.agreeCheckbox.isChecked = true
        binding.submitButton.performClick()
        idleUntil { activity.isFinishing }
        assertTrue(backend.calls().any { it.startsWith("POST /vcpcloud/api/volcanoImage/add") })
        assertTrue(activity.isFinishing)
    }
}
