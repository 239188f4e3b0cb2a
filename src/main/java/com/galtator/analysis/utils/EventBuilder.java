package com.galtator.analysis.utils;

import android.content.Context;

import com.galtator.analysis.listener.EventListener;

/**
 * Builds the app's analytics config: the URL events go to and the listener that adds the common
 * parameters (user, device, locale, network) to every event before upload.
 */
public class EventBuilder extends DefaultConfig {

    public EventBuilder(Context context) {
        super(context);
    }

    public EventBuilder setListener(EventListener listener) {
        addEventCallback(listener);
        return this;
    }

    @Override
    public EventBuilder setUrl(String url) {
        super.setUrl(url);
        return this;
    }
}
