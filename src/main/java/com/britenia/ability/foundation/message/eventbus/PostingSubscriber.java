/*
 * Passes each EventMessage posted on the bus to the shared action filter synchronously on the
 * posting thread, before post returns, with no thread switch.
 */
package com.britenia.ability.foundation.message.eventbus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** * Subscriber to onEventMessage with {@link ThreadMode#POSTING}. */
public class PostingSubscriber extends BaseSubscriber {

    public PostingSubscriber(EventBus eventBus, EventListener eventListener) {
        super(eventBus, eventListener);
    }

    @Subscribe(sticky = false, priority = 0, threadMode = ThreadMode.POSTING)
    public void onPostingEvent(EventMessage event) {
        onEventMessage(event);
    }

}
