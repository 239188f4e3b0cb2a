package com.britenia.ability.base;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that drops repeated clicks: a click within the delay of the last accepted one
 * (800 ms unless given) is ignored.
 */
public abstract class SafeClickListener implements View.OnClickListener {

    private final long delayMillis;
    private long lastClickTime;

    public SafeClickListener() {
        this(800L);
    }

    public SafeClickListener(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0L && now - lastClickTime < delayMillis) {
            return;
        }
        lastClickTime = now;
        onSafeClick(v);
    }

    public abstract void onSafeClick(View v);
}
