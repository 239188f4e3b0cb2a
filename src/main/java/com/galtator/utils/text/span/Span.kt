package com.galtator.utils.text.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

/** Draws its text at the top, centre or bottom of the line instead of on the baseline. */
class Span(private val alignment: Alignment) : ReplacementSpan() {
    enum class Alignment { TOP, CENTER, BOTTOM }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        paint.measureText(text, start, end).toInt()

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        text ?: return
        val textY = when (alignment) {
            Alignment.TOP -> top - paint.ascent()
            Alignment.CENTER -> (top + bottom) / 2f - (paint.descent() + paint.ascent()) / 2
            Alignment.BOTTOM -> bottom - paint.descent()
        }
        canvas.drawText(text, start, end, x, textY, paint)
    }
}
