/*
 * Wraps click listeners so that a click arriving within 800 ms of the last accepted click on the
 * same view is ignored; the time of that accepted click is kept as a view tag.
 */
package com.britenia.ability.utils

import android.os.SystemClock
import android.view.View
import com.britenia.ability.ClickTags

/**
 * Fast click filtering, optimizing OnClickListener to prevent fast triggering of clicks
 */
fun View.setOnDebounceClickListener(listener: View.OnClickListener?) {
    if (listener == null) {
        setOnClickListener(null)
    } else {
        setOnClickListener { debounceClick(listener, it) }
    }
}

private const val CLICK_TIME_INTERVAL = 800L


fun debounceClick(listener: View.OnClickListener, view: View) {
    val lastTime = view.getTag(ClickTags.id.clickTimeKey)
    if (lastTime is Long) {
        val currentTime = SystemClock.elapsedRealtime()
        // Only accepted clicks update the tag: with clicks at 1000, 1500 and 1900 ms, the second
        // is dropped (500 ≤ 800) and the third runs (900 > 800).
        if (currentTime - lastTime > CLICK_TIME_INTERVAL) {
            view.setTag(ClickTags.id.clickTimeKey, currentTime)
            listener.onClick(view)
        }
    } else {
        val currentTime = SystemClock.elapsedRealtime()
        view.setTag(ClickTags.id.clickTimeKey, currentTime)
        listener.onClick(view)
    }
}
