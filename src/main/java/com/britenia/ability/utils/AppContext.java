/*
 * Holds one process-wide Context in a public static field; setContext stores it, getContext and
 * get return it, and it is null until set.
 */
package com.britenia.ability.utils;

import android.content.Context;

/**
 * @description：全局的Context类
 */
public class AppContext {
    public static final String NAME = "AppContext";

    public static Context context;

    public static Context getContext() {
        return context;
    }

    public static Context get() {
        return context;
    }

    public static void setContext(Context context) {
        AppContext.context = context;
    }
}
