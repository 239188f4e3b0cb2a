package cn.galtator.cloudphone.create.add

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.galtator.AppStart
import com.galtator.AppStart.waitFor
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.databinding.FragmentAddCloudPhoneBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The Create tab: its data-bound layout is inflated through DataBindingUtil and lists the backend's catalogue. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class AddCloudPhoneFragmentTest {

    @Test
    fun theCatalogueOfTheBackendIsListed() {
        val app = RuntimeEnvironment.getApplication()
        AppStart.signInQuietly()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        val fragment = AddCloudPhoneFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val binding = DataBindingUtil.getBinding<FragmentAddCloudPhoneBinding>(fragment.requireView())!!
        assertSame(fragment.requireView(), binding.root)
        val list: RecyclerView = binding.recyclerView
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val names = (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(R.id.tv_good_name).text.toString()
        }
        assertEquals(listOf("Standard", "Pro"), names)
    }
}
