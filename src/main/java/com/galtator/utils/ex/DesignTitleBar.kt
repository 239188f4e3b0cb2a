/*
 * Restyles the shared title layout binding. It clears the background, gives the back icon and
 * subtitle an 8 dp side margin, and removes the title's horizontal margins. It also shifts the
 * icon and title by small density-scaled offsets. The wrapper functions below all run this same
 * routine.
 */
package com.galtator.utils.ex

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.galtator.databinding.CommonTitleLayoutBinding
import kotlin.math.roundToInt

fun CommonTitleLayoutBinding.applyTitleBarStyle() {
    root.setBackgroundColor(Color.TRANSPARENT)
    val density = root.resources.displayMetrics.density
    // 8 dp in pixels, for example 24 px at density 3.
    val sideMargin = (8 * density).roundToInt()
    (iconImage.layoutParams as ViewGroup.MarginLayoutParams).apply {
        marginStart = sideMargin
        // Assigning the params back makes the view request a new layout, so the margin change
        // takes effect.
        iconImage.layoutParams = this
    }
    val backIconOptical = 1f * density
    // Nudges the icon 1 dp toward the end side. The value is negated under RTL so the shift still
    // points inward from the start edge.
    iconImage.translationX = if (
        root.resources.configuration.layoutDirection ==
        View.LAYOUT_DIRECTION_RTL
    ) {
        -backIconOptical
    } else {
        backIconOptical
    }
    (subtitleText.layoutParams as ViewGroup.MarginLayoutParams).apply {
        marginEnd = sideMargin
        subtitleText.layoutParams = this
    }
    (titleText.layoutParams as ViewGroup.MarginLayoutParams).apply {
        // Zero margins leave the title centered in its constraints, unaffected by the icon and
        // subtitle spacing.
        marginStart = 0
        marginEnd = 0
        titleText.layoutParams = this
    }
    // Lifts the title 1.5 dp with translation only, which leaves its layout bounds unchanged.
    titleText.translationY = -1.5f * density
}

// The names callers give to styling the shared title bar (see applyTitleBarStyle).
fun CommonTitleLayoutBinding.setupTitleBar() = applyTitleBarStyle()
fun CommonTitleLayoutBinding.initTitleLayout() = applyTitleBarStyle()
fun CommonTitleLayoutBinding.setupTitleActions() = applyTitleBarStyle()
fun setupTitleBarPadding(titleBar: CommonTitleLayoutBinding) = titleBar.applyTitleBarStyle()
