/*
 * Single process-wide EventBusHost: the private constructor leaves INSTANCE, built at class load,
 * as the only one, and getInstance returns it.
 */
package com.britenia.ability.foundation.message.eventbus;

/** * Default event bus host, applicaation based. */
public final class DefaultEventBusHost extends EventBusHost {

    public static final DefaultEventBusHost INSTANCE = new DefaultEventBusHost();

    private DefaultEventBusHost() {
    }

    public static DefaultEventBusHost getInstance() {
        return INSTANCE;
    }
}
