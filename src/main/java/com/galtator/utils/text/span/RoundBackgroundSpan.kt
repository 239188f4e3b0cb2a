package com.galtator.utils.text.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.britenia.ability.utils.AppContext

/**
 * Draws its text on a rounded background, a color or a drawable. Padding is the space kept around
 * the background, inner padding the space between background and text; sizes are pixels.
 */
class RoundBackgroundSpan : ReplacementSpan() {
    @ColorInt var textColor: Int = 0
    var textSize: Int = 0
    var cornerRadius: Int = 0
    @ColorInt var backgroundColor: Int = 0
    @DrawableRes var backgroundResource: Int = 0
    var innerPadding: Int = 0
    var drawableWidth: Int = 0
    var drawableHeight: Int = 0
    private var horizontalPadding = 0
    private var verticalPadding = 0

    fun setPadding(horizontal: Int, vertical: Int) {
        horizontalPadding = horizontal
        verticalPadding = vertical
    }

    private fun textPaint(paint: Paint) = Paint(paint).apply {
        if (textSize > 0) this.textSize = this@RoundBackgroundSpan.textSize.toFloat()
    }

    private fun contentWidth(paint: Paint, text: CharSequence?, start: Int, end: Int): Float =
        if (drawableWidth > 0) drawableWidth.toFloat()
        else textPaint(paint).measureText(text, start, end) + innerPadding * 2

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        (contentWidth(paint, text, start, end) + horizontalPadding * 2).toInt()

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val width = contentWidth(paint, text, start, end)
        val height = if (drawableHeight > 0) drawableHeight.toFloat() else (bottom - top - verticalPadding * 2).toFloat()
        val left = x + horizontalPadding
        val rectTop = top + (bottom - top - height) / 2
        val rect = RectF(left, rectTop, left + width, rectTop + height)
        if (backgroundResource != 0) {
            ContextCompat.getDrawable(AppContext.getContext(), backgroundResource)?.let {
                it.setBounds(rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt())
                it.draw(canvas)
            }
        } else {
            val background = Paint(paint).apply { color = backgroundColor; style = Paint.Style.FILL }
            canvas.drawRoundRect(rect, cornerRadius.toFloat(), cornerRadius.toFloat(), background)
        }
        if (text != null && drawableWidth <= 0) {
            val textPaint = textPaint(paint).apply { if (textColor != 0) color = textColor }
            val textY = rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2
            canvas.drawText(text, start, end, left + innerPadding, textY, textPaint)
        }
    }
}
