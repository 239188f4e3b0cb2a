package cn.galtator.cloudphone.create.cvm

import android.view.View
import cn.galtator.cloudphone.helper.TestStore
import com.blankj.utilcode.util.Utils
import com.galtator.AppStart
import com.galtator.MainApplication
import com.galtator.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import pers.pslilysm.sdk_library.ApplicationHolder

/** The app-feedback screen scans the device for APKs; with none it shows its empty hint and no upload action. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class ImmediateFeedbackActivityTest {

    @Test
    fun withNoApkOnTheDeviceTheEmptyHintShows() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        ApplicationHolder.set(app)
        TestStore.open(app)
        val activity = Robolectric.buildActivity(ImmediateFeedbackActivity::class.java).setup().get()
        AppStart.waitFor { activity.binding.progressBar.visibility == View.GONE }
        assertEquals(View.VISIBLE, activity.binding.emptyBinding.root.visibility)
        assertEquals(app.getString(R.string.aw), activity.binding.emptyBinding.textEmpty.text.toString())
        assertEquals(0, activity.binding.recyclerView.adapter!!.itemCount)
    }
}
