/*
 * Ties the home screen's content surface to the app bar's collapse. As the bar scrolls away, the
 * content's rounded top corners flatten and its top padding grows toward the system-bar and cutout
 * inset. bindBannerSurface reads the corner radius once and registers a listener that recomputes
 * both on every offset change. createBannerIndicator builds the banner's circle indicator with a
 * bottom margin summed from two dimension resources.
 */
package cn.galtator.cloudphone.home

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import com.google.android.material.appbar.AppBarLayout
import com.galtator.R
import com.galtator.databinding.LayoutHomeFragmentBinding
import com.youth.banner.indicator.CircleIndicator
import kotlin.math.roundToInt
import kotlin.ranges.coerceIn

internal fun LayoutHomeFragmentBinding.bindBannerSurface(topInset: Int) {
    val surfaceRadius = root.resources.getDimension(R.dimen.T0)
    appBarLayout.addOnOffsetChangedListener { layout, offset ->
        applyBannerOffset(topInset, surfaceRadius, layout, offset)
    }
}

// Rounds the content's top corners while the banner shows and pads it below the status bar once collapsed.
private fun LayoutHomeFragmentBinding.applyBannerOffset(
    initialTop: Int,
    surfaceRadius: Float,
    layout: AppBarLayout,
    offset: Int,
) {
    // Live insets can be null before the view is attached, so the inset passed at bind time is
    // used instead.
    val top =
        ViewCompat.getRootWindowInsets(layout)
            ?.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
            ?.top ?: initialTop
    val range = layout.totalScrollRange
    // The offset is 0 when expanded and -range when fully collapsed, so progress runs from 0 to 1.
    // For example, range 300 and offset -150 give 0.5. A range of 0 skips the division.
    val progress = if (range > 0) (-offset.toFloat() / range).coerceIn(0f, 1f) else 0f
    // With a hidden banner, revealed is 0, so no corners are rounded.
    val revealed = if (range > 0 && banner.isVisible) 1f - progress else 0f
    val radius = surfaceRadius * revealed
    // A new provider is made on each callback so that it captures the current radius.
    clHomeContent.outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // The bottom edge lies a radius below the view, so only the top corners are rounded.
            outline.setRoundRect(0, 0, view.width, view.height + radius.toInt(), radius)
        }
    }
    // Clipping is turned off once the radius reaches 0.
    clHomeContent.clipToOutline = radius > 0f
    // For example, a top inset of 80 at progress 0.5 gives a padding of 40.
    val padding = (top * progress).roundToInt()
    // Padding is set only when it changes, which avoids a layout request on every scroll tick.
    if (clHomeContent.paddingTop != padding) {
        clHomeContent.setPadding(0, padding, 0, 0)
    }
}

internal fun LayoutHomeFragmentBinding.createBannerIndicator(): CircleIndicator {
    val res = banner.resources
    return CircleIndicator(banner.context).apply {
        indicatorConfig.margins.bottomMargin =
            res.getDimensionPixelSize(R.dimen.T0) + res.getDimensionPixelSize(R.dimen.S0)
    }
}
