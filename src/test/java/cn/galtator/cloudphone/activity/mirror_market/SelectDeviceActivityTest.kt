package cn.galtator.cloudphone.activity.mirror_market

import android.os.Looper
import cn.galtator.cloudphone.helper.TestStore
import cn.galtator.cloudphone.service.vo.UserInfoResponse
import com.blankj.utilcode.util.Utils
import com.britenia.ability.foundation.message.eventbus.EventListener
import com.britenia.ability.foundation.message.eventbus.EventMessage
import com.britenia.ability.foundation.message.eventbus.MessageBus
import com.galtator.MainApplication
import com.galtator.R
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

/** Choosing the phones an image goes to: the backend's pads are listed and the ticked ones are handed on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class SelectDeviceActivityTest {

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun theTickedPhonesOfAGroupAreHandedOn() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        ApplicationHolder.set(app)
        TestStore.open(app)
        val backend = TestBackend.start()
        UserManager.setCurrentUser(UserInfoResponse.DataBean().apply {
            token = backend.signIn()
            userId = backend.account().user.userId
        })
        val intent = android.content.Intent(app, SelectDeviceActivity::class.java).putExtra("imageId", "img-c1")
        val activity = Robolectric.buildActivity(SelectDeviceActivity::class.java, intent).setup().get()
        val list = activity.binding.deviceList
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)

        val received = mutableListOf<EventMessage>()
        val subscription = MessageBus.getInstance().register(object : EventListener {
            override fun onMessage(eventMsg: EventMessage?) {
                received += eventMsg!!
            }
        }).addAction("SELECT_DEVICE_LIST").subscribe()
        // The first group's check ticks all of its phones that can take the image.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.e1).performClick()
        activity.binding.addButton.performClick()
        idleUntil { received.isNotEmpty() }
        subscription.unsubscribe()

        val firstGroup = backend.account().groups.first { group -> backend.account().pads.any { it.groupId == group.groupId } }
        val expected = backend.account().pads.filter { it.groupId == firstGroup.groupId }.map { it.padCode }
        assertEquals(expected.sorted(), received.single().getString("selectDeviceList").split(",").sorted())
        assertTrue(activity.isFinishing)
    }
}
