/*
 * Bundles a drawable with gradient start and end colors and an optional center color, which is
 * derived when absent.
 */
package cn.galtator.cloudphone.create.cvm

import android.graphics.Color
import android.graphics.drawable.Drawable

data class CvmGradualTheme(
    val drawable: Drawable,
    val startColor: Int,
    val endColor: Int,
    val centerColor: Int? = null
) {
    fun resolvedCenterColor(): Int {
        return centerColor ?: run {
            // Averages each channel with integer division, so red 255 and 0 give 127; Color.rgb
            // makes the result fully opaque.
            val r = (Color.red(startColor) + Color.red(endColor)) / 2
            val g = (Color.green(startColor) + Color.green(endColor)) / 2
            val b = (Color.blue(startColor) + Color.blue(endColor)) / 2
            Color.rgb(r, g, b)
        }
    }
}
