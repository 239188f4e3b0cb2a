package com.galtator.pro.view.util

import android.view.View

/** Lets the window's content lay out under the status bar, so a full-window scrim covers it too. */
class DecorViewHelper(decorView: View) {
    init {
        @Suppress("DEPRECATION")
        decorView.systemUiVisibility = decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }
}
