package com.britenia.ability.foundation.message.eventbus;

/**
 * * Messages listener.
 * <p>
 * Receives event.
 */
public interface EventListener {

    /**
     * Receive event.
     */
    void onEventMessage(EventMessage eventMsg);
}
