/*
 * Posts EventMessages to one EventBus, the host's shared bus when built by
 * EventBusHost.getPublisher; publish and send are aliases of post, which logs a failure and hands
 * it to ExceptionHandler instead of throwing.
 */
package com.britenia.ability.foundation.message.eventbus;

import android.util.Log;

import com.britenia.ability.base.exception.ExceptionHandler;

import org.greenrobot.eventbus.EventBus;

/** * Messages publisher. */
public class Publisher {

    public static final String TAG_PUBLISHER = "Publisher";

    public final EventBus eventBus;

    public Publisher(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    /** * Post an event message. */
    public void post(EventMessage event) {
        try {
            // Every subscriber registered on this bus receives the message, and each one filters
            // by action itself.
            eventBus.post(event);
        } catch (Exception e) {
            Log.e(TAG_PUBLISHER, "post failed. this is " + this, e);
            ExceptionHandler.handle(e);
        }
    }

    /** * Same as {@link #post(EventMessage)}. */
    public void publish(EventMessage event) {
        post(event);
    }

    /** * Same as {@link #post(EventMessage)}. */
    public void send(EventMessage event) {
        post(event);
    }
}
