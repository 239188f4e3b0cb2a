/*
 * Pads a view so its content clears the system bars and the display cutout. The view's original
 * padding is captured once. A listener then adds the insets on every dispatch, and the top is
 * forced to at least a minimum height.
 */
package com.galtator.utils.ex

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlin.math.roundToInt

fun View.applyPageInsets(minTopInsetDp: Int = 64) {
    // Converts dp to px. For example, 64 dp at density 2.75 gives 176 px.
    val minTopInsetPx = (minTopInsetDp * resources.displayMetrics.density).roundToInt()
    // Padding is read once, before the listener runs. Each dispatch therefore adds insets to the
    // original values instead of stacking on the padding already applied.
    val initialLeft = paddingLeft
    val initialTop = paddingTop
    val initialRight = paddingRight
    val initialBottom = paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        applyInsets(
            initialLeft,
            initialTop,
            minTopInsetPx,
            initialRight,
            initialBottom,
            view,
            insets
        )
    }
    // Requests a dispatch so padding is applied even if the insets have already been delivered.
    ViewCompat.requestApplyInsets(this)
}

private fun applyInsets(
    initialLeft: Int,
    initialTop: Int,
    minTopInsetPx: Int,
    initialRight: Int,
    initialBottom: Int,
    view: View,
    insets: WindowInsetsCompat,
): WindowInsetsCompat {
    val systemBars = insets.getInsets(
        WindowInsetsCompat.Type.systemBars() or
        WindowInsetsCompat.Type.displayCutout()
    )
    // The top uses the larger value rather than the sum. A 24 px status bar against a 176 px
    // minimum gives 176.
    val top = maxOf(minTopInsetPx, systemBars.top)
    view.setPadding(
        initialLeft + systemBars.left,
        initialTop + top,
        initialRight + systemBars.right,
        initialBottom + systemBars.bottom
    )
    // The insets are returned unconsumed, so child views still receive them.
    return insets
}
