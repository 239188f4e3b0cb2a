/*
 * Paints a solid color only on the strips of its bounds that the navigation bar insets cover, and
 * leaves the middle undrawn. updateBounds turns a window rectangle into coordinates relative to
 * the decor view and stores the insets. draw then fills one strip for each side whose inset is
 * above zero, all with the shared Paint that setAlpha and setColorFilter change.
 */
package cn.galtator.cloudphone.home

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.core.graphics.Insets

/**
 * 导航栏区域背景填充：在边界内按导航栏 insets 的各边绘制纯色。
 */
class NavigationBackdrop(color: Int) : Drawable() {
    private val paint = Paint().apply { this.color = color }
    private var insets = Insets.NONE

    fun updateBounds(window: Rect, decorLocation: IntArray, navigation: Insets) {
        // Subtracts the decor position. For example, a window top of 300 with decorLocation[1] of
        // 100 gives a bounds top of 200.
        val left = window.left - decorLocation[0]
        val top = window.top - decorLocation[1]
        setBounds(left, top, left + window.width(), top + window.height())
        // Redraws only when the insets change.
        if (insets != navigation) {
            insets = navigation
            invalidateSelf()
        }
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        // If both the left and top insets are set, the two strips overlap at the corner, and each
        // side is drawn on its own.
        if (insets.left > 0) {
            canvas.drawRect(b.left.toFloat(), b.top.toFloat(), (b.left + insets.left).toFloat(), b.bottom.toFloat(), paint)
        }
        if (insets.top > 0) {
            canvas.drawRect(b.left.toFloat(), b.top.toFloat(), b.right.toFloat(), (b.top + insets.top).toFloat(), paint)
        }
        if (insets.right > 0) {
            canvas.drawRect((b.right - insets.right).toFloat(), b.top.toFloat(), b.right.toFloat(), b.bottom.toFloat(), paint)
        }
        if (insets.bottom > 0) {
            canvas.drawRect(b.left.toFloat(), (b.bottom - insets.bottom).toFloat(), b.right.toFloat(), b.bottom.toFloat(), paint)
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated(
        message = "Deprecated in Android",
        level = DeprecationLevel.WARNING,
    )
    /**
     * Reported as translucent because the area between the strips is never painted.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
