/*
 * Vertically centers the glyph box inside the line height by turning the leftover space into top
 * and bottom padding before each measure. Any top or bottom padding set elsewhere is replaced.
 */
package com.galtator.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.ranges.coerceAtLeast

class LineBoxTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val textHeight = paint.fontMetricsInt.run { descent - ascent }
        val space = (lineHeight - textHeight).coerceAtLeast(0)
        // An odd remainder gives the extra pixel to the bottom: 15 splits into 7 above and 8
        // below.
        val top = space shr 1
        val bottom = space - top
        if (paddingTop != top || paddingBottom != bottom) setPaddingRelative(
            paddingStart,
            top,
            paddingEnd,
            bottom
        )

        // measure 改变前设置好paddingTop、paddingBottom
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
