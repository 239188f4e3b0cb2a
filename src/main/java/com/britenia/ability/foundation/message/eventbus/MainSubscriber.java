/*
 * Passes each EventMessage posted on the bus to the shared action filter on the Android main
 * thread; a post made on the main thread runs the listener inside post itself.
 */
package com.britenia.ability.foundation.message.eventbus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** * Subscriber to onEventMessage with {@link ThreadMode#MAIN}. */
public class MainSubscriber extends BaseSubscriber {

    public MainSubscriber(EventBus eventBus, EventListener eventListener) {
        super(eventBus, eventListener);
    }

    @Subscribe(sticky = false, priority = 0, threadMode = ThreadMode.MAIN)
    public void onMainEvent(EventMessage event) {
        onEventMessage(event);
    }
}
