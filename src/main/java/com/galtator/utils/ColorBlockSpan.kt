/*
 * Replaces a span of text with a filled rectangle of a fixed width. getSize reports width pixels
 * whatever the text, and draw fills from x to x + width across the full line height, from top to
 * bottom. The default transparent colour leaves a blank gap of that width.
 */
package com.galtator.utils

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Paint.FontMetricsInt
import android.text.style.ReplacementSpan
import androidx.annotation.ColorInt
import androidx.annotation.IntRange

class ColorBlockSpan(val width: Int, @ColorInt color: Int = Color.TRANSPARENT) : ReplacementSpan() {
    /**
     * Uses its own Paint, so the text paint passed to draw keeps its colour and style.
     */
    private val paint: Paint = Paint()

    init {
        paint.color = color
        paint.style = Paint.Style.FILL
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?,
        @IntRange(from = 0) start: Int, @IntRange(from = 0) end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        canvas.drawRect(x, top.toFloat(), x + this.width, bottom.toFloat(), this.paint)
    }

    override fun getSize(
        paint: Paint, text: CharSequence?, @IntRange(from = 0) start: Int,
        @IntRange(from = 0) end: Int, fontMetrics: FontMetricsInt?
    ): Int = width
}
