package cn.galtator.cloudphone.activity.mirror_market

import com.britenia.ability.foundation.message.eventbus.EventListener
import com.britenia.ability.foundation.message.eventbus.EventMessage
import com.britenia.ability.foundation.message.eventbus.MessageBus
import com.galtator.AppStart
import com.galtator.AppStart.waitFor
import com.galtator.MainApplication
import com.galtator.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Choosing the phones an image goes to: the backend's pads are listed and the ticked ones are handed on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class SelectDeviceActivityTest {

    @Test
    fun theTickedPhonesOfAGroupAreHandedOn() {
        val app = RuntimeEnvironment.getApplication()
        val backend = AppStart.signInQuietly()
        val intent = android.content.Intent(app, SelectDeviceActivity::class.java).putExtra("imageId", "img-c1")
        val activity = Robolectric.buildActivity(SelectDeviceActivity::class.java, intent).setup().get()
        val list = activity.binding.deviceList
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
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
        waitFor { received.isNotEmpty() }
        subscription.unsubscribe()

        val firstGroup = backend.account().groups.first { group -> backend.account().pads.any { it.groupId == group.groupId } }
        val expected = backend.account().pads.filter { it.groupId == firstGroup.groupId }.map { it.padCode }
        assertEquals(expected.sorted(), received.single().getString("selectDeviceList").split(",").sorted())
        assertTrue(activity.isFinishing)
    }

    /** Picking an Android version lists the groups of the phones on that version, each with only those phones. */
    @Test
    fun theVersionPickedListsThePhonesOnThatVersion() {
        val app = RuntimeEnvironment.getApplication()
        val backend = AppStart.signInQuietly()
        val phone = backend.account().pads.first { it.padName == "Phone 2" }
        val version = phone.androidVersion
        phone.androidVersion = "14"
        try {
            val intent = android.content.Intent(app, SelectDeviceActivity::class.java).putExtra("imageId", "img-c1")
            val activity = Robolectric.buildActivity(SelectDeviceActivity::class.java, intent).setup().get()
            val list = activity.binding.deviceList
            val versions = activity.binding.modelSpinner
            check(waitFor { (list.adapter?.itemCount ?: 0) > 0 && versions.count > 1 }) { "the phones and the versions are in" }
            AppStart.idle(500)
            versions.setSelection((0 until versions.count).first { versions.getItemAtPosition(it) == "Android 14" })
            AppStart.idle(500)
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            val group = backend.account().groups.first { it.groupId == phone.groupId }.groupName
            assertEquals(listOf("$group (0/1)"), AppStart.texts(list))
        } finally {
            phone.androidVersion = version
        }
    }
}
