package cn.galtator.cloudphone.activity.mirror_market

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.galtator.AppStart
import com.galtator.AppStart.waitFor
import com.galtator.MainApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The developer application: a country from the backend's list, the form filled in, submitted as a new application. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class DeveloperOnboardingActivityTest {

    @Test
    fun aFilledFormIsSentAsANewApplication() {
        val app = RuntimeEnvironment.getApplication()
        val backend = AppStart.signInQuietly()
        val activity = Robolectric.buildActivity(DeveloperOnboardingActivity::class.java).setup().get()
        val binding = activity.binding
        // The picker is built from the countries held at the first tap: the backend's are awaited.
        val countries = DeveloperOnboardingActivity::class.java.getDeclaredField("countries").apply { isAccessible = true }
        check(waitFor { (countries.get(activity) as Set<*>).isNotEmpty() }) { "the backend's countries are in" }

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
        waitFor { activity.isFinishing }
        assertTrue(backend.calls().any { it.startsWith("POST /vcpcloud/api/volcanoImage/add") })
        assertTrue(activity.isFinishing)
    }
}
