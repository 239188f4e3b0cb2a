package cn.galtator.cloudphone.cloudspace

import android.content.Intent
import android.widget.TextView
import com.britenia.baseview.BaseConfirmAlertDialog
import com.galtator.AppStart
import com.galtator.AppStart.waitFor
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class CloudSpaceSearchActivityTest {

    @Test
    fun aFoundAppIsInstalledOnTheGivenPhones() {
        val backend = AppStart.signInQuietly()
        val phones = ArrayList(backend.account().pads.take(2).map { pad -> CloudVM().apply { padCode = pad.padCode } })
        val intent = Intent(RuntimeEnvironment.getApplication(), CloudSpaceSearchActivity::class.java)
            .putParcelableArrayListExtra("EXTRA_CLOUD_VM_LIST", phones)
        val controller = Robolectric.buildActivity(CloudSpaceSearchActivity::class.java, intent).setup()
        val activity = controller.get()

        activity.binding.searchEditText.setText("game")
        val list = activity.binding.recyclerView
        check(waitFor { list.adapter?.itemCount == 1 && list.childCount == 1 })
        assertEquals("game.apk", list.getChildAt(0).findViewById<TextView>(R.id.n8).text.toString())

        list.getChildAt(0).findViewById<TextView>(R.id.R6).performClick()
        val confirm = ShadowDialog.getLatestDialog() as BaseConfirmAlertDialog
        confirm.confirmButton().performClick()
        check(waitFor { activity.isFinishing })

        val sent = backend.calls().last { it.contains("/cloudFile/installAppByCloudFile") }
        phones.forEach { assertTrue(sent.contains(it.padCode!!)) }
        assertTrue(sent.contains("com.example.game"))
    }
}
