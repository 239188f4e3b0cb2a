package com.britenia.ability.foundation.message.eventbus;

/** * Receives {@link EventMessage} from a {@link Publisher}. */
public interface Subscriber {

    /** * Unregister this listener. */
    void unregister();

    /** * Register this listener. */
    Subscriber register();

    /** * Add an action to this listener. */
    Subscriber addAction(String action);
}
