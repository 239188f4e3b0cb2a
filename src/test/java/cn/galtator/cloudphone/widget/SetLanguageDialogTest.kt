package cn.galtator.cloudphone.widget

import android.view.View
import cn.galtator.cloudphone.SplashActivity
import com.galtator.AppStart
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** From the app's start: Me → language → pick, confirm, answer the sync prompt: the server is told and the app restarts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class SetLanguageDialogTest {

    /** Clicks the view that holds the click listener (a label's row). */
    private fun click(label: View) {
        var view = label
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        AppStart.idle(300)
    }

    @Test
    fun aPickedLanguageIsSyncedAndTheAppRestarts() {
        val backend = TestBackend.start()
        val main = AppStart.signIn()
        val seen = backend.calls().size
        // The language row (its label sits beside it in the page's layout).
        click(AppStart.openTab(main, "Me").findViewById(R.id.llLanguage))
        val sheet = ShadowDialog.getLatestDialog()
        click(sheet.findViewById(R.id.rl_en))
        click(sheet.findViewById(R.id.tv_confirm))
        val prompt = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        click(AppStart.find(prompt, RuntimeEnvironment.getApplication().getString(R.string.language_sync_confirm))!!)
        AppStart.idle(1000)
        assertTrue(backend.calls().drop(seen).any { it.startsWith("POST /vcpcloud/api/user/updateUserLocale") && it.contains("\"updateDefLanguage\":true") })
        assertEquals(SplashActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }
}
