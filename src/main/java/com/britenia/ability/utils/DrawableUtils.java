package com.britenia.ability.utils;

import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

public final class DrawableUtils {

    private DrawableUtils() {
    }

    /** * Reads the drawable from the app context that {@link AppContext} holds. */
    public static Drawable getDrawable(@DrawableRes int resId) {
        return ContextCompat.getDrawable(AppContext.getContext(), resId);
    }
}
