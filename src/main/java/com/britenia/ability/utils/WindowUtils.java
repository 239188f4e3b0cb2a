package com.britenia.ability.utils;

import android.graphics.Color;
import android.view.View;
import android.view.Window;

public final class WindowUtils {

    private WindowUtils() {
    }

    /**
     * True lets the window draw under a transparent status bar; false gives the status bar back its
     * own area. A null window is ignored.
     */
    @SuppressWarnings("deprecation")
    public static void setStatusBarTransparent(Window window, boolean transparent) {
        if (window == null) {
            return;
        }
        View decor = window.getDecorView();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (transparent) {
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | flags);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~flags);
        }
    }
}
