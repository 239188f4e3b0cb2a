package com.galtator.pro.view.util

import android.view.Window
import androidx.annotation.ColorInt
import androidx.core.view.WindowCompat

object WindowUtils {
    fun setStatusBarColor(window: Window, @ColorInt color: Int) {
        window.statusBarColor = color
    }

    /** True gives dark status bar icons for a light background. */
    fun setLightStatusBar(window: Window, light: Boolean) {
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = light
    }
}
