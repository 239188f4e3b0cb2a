package com.galtator.utils.ex

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Pads the view by the system bars (or only the status bar), on top of its own padding. */
private fun View.padBySystemBars(statusBarOnly: Boolean) {
    val left = paddingLeft
    val top = paddingTop
    val right = paddingRight
    val bottom = paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val bars = insets.getInsets(if (statusBarOnly) WindowInsetsCompat.Type.statusBars() else WindowInsetsCompat.Type.systemBars())
        view.setPadding(left + bars.left, top + bars.top, right + bars.right, bottom + bars.bottom)
        insets
    }
    ViewCompat.requestApplyInsets(this)
}

fun View.applyStatusBarPadding() = padBySystemBars(statusBarOnly = true)
fun View.applyWindowInsets() = padBySystemBars(statusBarOnly = false)
fun View.applyInsets() = padBySystemBars(statusBarOnly = false)
fun View.fitSystemBar() = padBySystemBars(statusBarOnly = false)
fun View.fitSystemBars() = padBySystemBars(statusBarOnly = false)
