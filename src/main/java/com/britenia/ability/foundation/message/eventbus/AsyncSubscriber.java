/*
 * Passes each EventMessage posted on the bus to the shared action filter on a thread from the
 * bus's executor pool, never the posting or main thread.
 */
package com.britenia.ability.foundation.message.eventbus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** * Subscriber to onEventMessage with {@link ThreadMode#ASYNC}. */
public class AsyncSubscriber extends BaseSubscriber {

    public AsyncSubscriber(EventBus eventBus, EventListener eventListener) {
        super(eventBus, eventListener);
    }

    @Subscribe(sticky = false, priority = 0, threadMode = ThreadMode.ASYNC)
    public void onAsyncEvent(EventMessage event) {
        onEventMessage(event);
    }
}
