package com.britenia.ability.utils;

import android.text.TextUtils;

import androidx.annotation.StringRes;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    /**
     * Reads the string from the app context that {@link AppContext} holds.
     */
    public static String getString(@StringRes int resId) {
        return AppContext.getContext().getString(resId);
    }
}
