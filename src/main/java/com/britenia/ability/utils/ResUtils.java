package com.britenia.ability.utils;

import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

/** * Colors and drawables read from the app context that {@link AppContext} holds. */
public final class ResUtils {

    private ResUtils() {
    }

    public static int getColor(@ColorRes int resId) {
        return ContextCompat.getColor(AppContext.getContext(), resId);
    }

    public static int color(@ColorRes int resId) {
        return getColor(resId);
    }

    public static int get(@ColorRes int resId) {
        return getColor(resId);
    }

    public static Drawable getDrawable(@DrawableRes int resId) {
        return DrawableUtils.getDrawable(resId);
    }
}
