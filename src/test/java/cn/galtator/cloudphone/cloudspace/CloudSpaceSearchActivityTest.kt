package cn.galtator.cloudphone.cloudspace

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import cn.galtator.cloudphone.service.vo.UserInfoResponse
import com.blankj.utilcode.util.Utils
import com.britenia.baseview.BaseConfirmAlertDialog
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.TestBackend
import com.galtator.bean.cvm.CloudVM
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class CloudSpaceSearchActivityTest {

    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun aFoundAppIsInstalledOnTheGivenPhones() {
        val backend = TestBackend.start()
        Utils.init(RuntimeEnvironment.getApplication())
        UserManager.setCurrentUser(UserInfoResponse.DataBean().apply {
            token = backend.signIn()
            userId = backend.account().user.userId
        })
        val phones = ArrayList(backend.account().pads.take(2).map { pad -> CloudVM().apply { padCode = pad.padCode } })
        val intent = Intent(RuntimeEnvironment.getApplication(), CloudSpaceSearchActivity::class.java)
            .putParcelableArrayListExtra("EXTRA_CLOUD_VM_LIST", phones)
        val controller = Robolectric.buildActivity(CloudSpaceSearchActivity::class.java, intent).setup()
        val activity = controller.get()

        activity.binding.searchEditText.setText("game")
        val list = activity.binding.recyclerView
        idleUntil { list.adapter?.itemCount == 1 && list.childCount == 1 }
        assertEquals("game.apk", list.getChildAt(0).findViewById<TextView>(R.id.n8).text.toString())

        list.getChildAt(0).findViewById<TextView>(R.id.R6).performClick()
        val confirm = ShadowDialog.getLatestDialog() as BaseConfirmAlertDialog
        confirm.confirmButton().performClick()
        idleUntil { activity.isFinishing }

        val sent = backend.calls().last { it.contains("/cloudFile/installAppByCloudFile") }
        phones.forEach { assertTrue(sent.contains(it.padCode!!)) }
        assertTrue(sent.contains("com.example.game"))
    }
}
