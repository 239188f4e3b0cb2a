package com.britenia.ability.foundation.message.eventbus;

/**
 * * Messages listener.
 * <p>
 * Receives event. Listeners name their receive method in several ways (onEvent, onMessage,
 * onMessageEvent, onEventMessageReceive, onPayMethodsChanged); a listener overrides the one it
 * uses and the default onEventMessage hands each message to it.
 */
public interface EventListener {

    /**
     * Receive event.
     */
    default void onEventMessage(EventMessage eventMsg) {
        onEvent(eventMsg);
        onMessage(eventMsg);
        onMessageEvent(eventMsg);
        onEventMessageReceive(eventMsg);
        onPayMethodsChanged(eventMsg);
    }

    default void onEvent(EventMessage eventMsg) {
    }

    default void onMessage(EventMessage eventMsg) {
    }

    default void onMessageEvent(EventMessage eventMsg) {
    }

    default void onEventMessageReceive(EventMessage eventMsg) {
    }

    default void onPayMethodsChanged(EventMessage eventMsg) {
    }

    /**
     * The bus a listener registers on.
     */
    static MessageBus builder() {
        return MessageBus.Companion.builder();
    }
}
