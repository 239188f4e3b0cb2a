package com.britenia.ability.foundation.message.eventbus;

import org.greenrobot.eventbus.EventBus;

/** * Apis, get EventBus, publisher or subscribers. */
public abstract class EventBusHost {

    public Object eventBusLock = new Object();
    public EventBus eventBus;
    public Object publisherLock = new Object();
    public Publisher publisher;

    /** * Get current eventBus instance. */
    public EventBus getEventBus() {
        // Created lazily under its own lock so concurrent callers share one EventBus. Publishers
        // and subscribers from this host must use the same bus, or posts never reach them; it is
        // the default bus, so posts to EventBus.getDefault() reach these subscribers too.
        synchronized (eventBusLock) {
            if (null == eventBus)
                eventBus = EventBus.getDefault();

            return eventBus;
        }
    }

    /** * Get current publisher instance. */
    public Publisher getPublisher() {
        synchronized (publisherLock) {
            // This takes eventBusLock while publisherLock is held; in this class the order is
            // always publisherLock first, then eventBusLock.
            if (null == publisher)
                publisher = new Publisher(getEventBus());

            return publisher;
        }
    }

    /** * Create an AsyncSubscriber instance. */
    public Subscriber createAsyncSubscriber(EventListener eventListener) {
        // Each call returns a new subscriber that is not yet registered; the caller must call
        // register().
        return new AsyncSubscriber(getEventBus(), eventListener);
    }

    /** * Create an BackgroundSubscriber instance. */
    public Subscriber createBackgroundSubscriber(EventListener eventListener) {
        return new BackgroundSubscriber(getEventBus(), eventListener);
    }

    /** * Create an MainSubscriber instance. */
    public Subscriber createMainSubscriber(EventListener eventListener) {
        return new MainSubscriber(getEventBus(), eventListener);

    }

    /** * Create an PostingSubscriber instance. */
    public Subscriber createPostingSubscriber(EventListener eventListener) {
        return new PostingSubscriber(getEventBus(), eventListener);
    }
}
