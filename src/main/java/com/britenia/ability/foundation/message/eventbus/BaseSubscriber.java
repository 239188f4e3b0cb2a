/*
 * Bridges EventBus delivery to an EventListener filtered by action: a subclass's @Subscribe method
 * picks the thread and calls onEventMessage, which drops messages whose action was not added with
 * addAction, lets an AutoUnregister listener end the subscription, and otherwise hands the message
 * on. The filter is read per message, so addAction works before or after register; failures are
 * logged and given to ExceptionHandler, not thrown.
 */
package com.britenia.ability.foundation.message.eventbus;

import android.content.IntentFilter;
import android.util.Log;

import com.britenia.ability.base.exception.ExceptionHandler;
import com.britenia.ability.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

/** * Subscriber to subscribes onEventMessage with specified subscribe mode.<br/> */
public abstract class BaseSubscriber implements Subscriber {

    public static final String TAG_SUBSCRIBER = "Subscriber";
    public EventBus eventBus;
    public EventListener listener;
    public IntentFilter intentFilter;

    public BaseSubscriber(EventBus eventBus, EventListener eventListener) {
        intentFilter = new IntentFilter();
        this.eventBus = eventBus;
        this.listener = eventListener;
    }

    @Override
    public void unregister() {
        try {
            eventBus.unregister(this);
        } catch (Exception e) {
            Log.e(TAG_SUBSCRIBER, "unregister failed. this is " + this, e);
            ExceptionHandler.handle(e);
        }
    }

    @Override
    public Subscriber register() {
        try {
            // EventBus throws when the same object registers twice, so a repeat call returns this
            // without touching the bus.
            if (eventBus.isRegistered(this)) {
                Log.i(TAG_SUBSCRIBER, "register ignore, already registered.");
                return this;
            }
            eventBus.register(this);
        } catch (Throwable e) {
            Log.e(TAG_SUBSCRIBER, "register failed. this is " + this, e);
            ExceptionHandler.handle(e);
            // Returns null rather than this when registration threw, so a call chained on the
            // result needs that check.
            return null;
        }
        return this;
    }

    @Override
    public Subscriber addAction(String action) {
        try {
            intentFilter.addAction(action);
        } catch (Exception e) {
            Log.e(TAG_SUBSCRIBER, "add action failed.", e);
            ExceptionHandler.handle(e);
        }
        return this;
    }

    public final boolean matches(EventMessage eventMessage) {
        // A null or empty action never matches, e.g. a message built with the no-argument
        // constructor and no setAction.
        if (null == eventMessage || StringUtils.isEmpty(eventMessage.getAction())) {
            return false;
        }

        // Exact, case-sensitive lookup among the added actions; with none added nothing matches.
        return intentFilter.matchAction(eventMessage.getAction());
    }

    public void onEventMessage(EventMessage eventMessage) {
        if (null == listener) {
            Log.w(TAG_SUBSCRIBER, "onEventMessage, no event listener, ignore.");
            return;
        }

        //filter
        boolean isMatched = matches(eventMessage);
        if (!isMatched)
            return;

        try {
            //auto un register
            if (listener instanceof AutoUnregister && ((AutoUnregister) listener).shouldUnregister()) {
                Log.i(TAG_SUBSCRIBER, "IAutoUnRegisterReceiver shouldUnRegister!");
                unregister();
                return;
            }

            listener.onEventMessage(eventMessage);
        } catch (Exception e) {
            Log.e(TAG_SUBSCRIBER, "onEventMessage, process event message failed. ", e);
            ExceptionHandler.handle(e);
        }
    }
}
