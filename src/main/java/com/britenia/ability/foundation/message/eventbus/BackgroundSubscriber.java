/*
 * Passes each EventMessage posted on the bus to the shared action filter, either on the posting
 * thread or, when posted from the main thread, on the bus's single background thread one event at
 * a time.
 */
package com.britenia.ability.foundation.message.eventbus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** * Subscriber to onEventMessage with {@link ThreadMode#BACKGROUND}. */
public class BackgroundSubscriber extends BaseSubscriber {

    public BackgroundSubscriber(EventBus eventBus, EventListener eventListener) {
        super(eventBus, eventListener);
    }

    @Subscribe(sticky = false, priority = 0, threadMode = ThreadMode.BACKGROUND)
    public void onBackgroundEvent(EventMessage event) {
        onEventMessage(event);
    }

}
