/*
 * Subscribes to the event bus for the WX_PAY_FINISH action. Events reach onEvent only after
 * register has built the subscription, and unregister ends it if one exists.
 */
package cn.galtator.cloudphone.home.renew

import cn.galtator.cloudphone.pay.PayManager
import com.britenia.ability.foundation.message.eventbus.EventBus
import com.britenia.ability.foundation.message.eventbus.EventMessage
import com.britenia.ability.foundation.message.eventbus.EventRegistration
import com.britenia.ability.foundation.message.eventbus.EventSubscriber

/**
 * 订阅微信支付完成事件，用于监听支付状态。
 */
class WxPayListener(
    private val payContext: PayManager,
    private val enabled: Boolean = true,
) : EventSubscriber {

    private var subscription: EventRegistration? = null

    override fun onEvent(event: EventMessage) {
        // For a matching event, the code entry is overwritten with -1 and the message entry is
        // removed.
        if (event.action == "WX_PAY_FINISH") {
            event.putInt("WX_PAY_CODE_KEY", -1)
            event.remove("WX_PAY_MESSAGE_KEY")
        }
    }

    fun register() {
        subscription = EventBus.getInstance()
            .register(this)
            .on("WX_PAY_FINISH")
            .build()
    }

    fun unregister() {
        subscription?.unregister()
    }
}
