package com.britenia.ability.foundation.message.eventbus

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MessageBusTest {

    private class Received : EventListener {
        val actions = mutableListOf<String>()
        override fun onMessage(eventMsg: EventMessage?) {
            actions += eventMsg!!.key
        }
    }

    @Test
    fun everyPosterReachesTheSubscriptionsOfTheOneBus() {
        val received = Received()
        val subscription = MessageBus.getInstance().register(received).addAction("userLogin").subscribe()

        EventBusManager.getInstance().getEventBus().post(MessageEvent("userLogin"))
        EventCenter.instance().bus().post(EventMessage().setAction("userLogin"))
        org.greenrobot.eventbus.EventBus.getDefault().post(EventMessage("userLogin"))
        MessageBus.getDefault().sender().send(BusMessage("userCancel"))
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("userLogin", "userLogin", "userLogin"), received.actions)

        subscription.unsubscribe()
        EventBusHelper.get().poster().post(MessageEvent("userLogin"))
        ShadowLooper.idleMainLooper()
        assertEquals(3, received.actions.size)
    }
}
