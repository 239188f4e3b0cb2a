package com.galtator.utils

import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt

/**
 * The names callers give to [clickableSpan] (a span in the given color, underlined or not, that
 * runs onClick) and to [clickableText] (the same span appended with its text).
 */
object ClickSpans {
    fun create(@ColorInt color: Int? = null, underlineText: Boolean = true, onClick: (View) -> Unit): ClickableSpan =
        clickableSpan(color, underlineText, onClick)

    fun createClickSpan(@ColorInt color: Int?, underline: Boolean, onClick: (View) -> Unit) = create(color, underline, onClick)
    fun createClickableSpan(@ColorInt color: Int?, underline: Boolean, onClick: (View) -> Unit) = create(color, underline, onClick)
    fun createLinkSpan(@ColorInt color: Int?, underline: Boolean, onClick: (View) -> Unit) = create(color, underline, onClick)
    fun clickable(@ColorInt color: Int?, underline: Boolean, onClick: (View) -> Unit) = create(color, underline, onClick)
    fun getSpan(@ColorInt color: Int?, underline: Boolean, onClick: (View) -> Unit) = create(color, underline, onClick)

    fun appendClickable(
        builder: SpannableStringBuilder,
        text: CharSequence?,
        @ColorInt color: Int? = null,
        underline: Boolean = true,
        onClick: (View) -> Unit,
    ): SpannableStringBuilder = builder.clickableText(text, color, underline, onClick)
}

typealias ClickSpanUtils = ClickSpans
typealias ClickSpanHelper = ClickSpans
typealias ClickableSpanFactory = ClickSpans
typealias ClickableSpanHelper = ClickSpans
typealias ClickableSpanUtils = ClickSpans
typealias SpanUtils = ClickSpans
typealias TextSpanUtils = ClickSpans

fun ClickableSpan(@ColorInt linkColor: Int? = null, underlineText: Boolean = true, onClick: (View) -> Unit): ClickableSpan =
    clickableSpan(linkColor, underlineText, onClick)

fun createClickableSpan(@ColorInt color: Int?, underline: Boolean, onClick: (View) -> Unit): ClickableSpan =
    clickableSpan(color, underline, onClick)

/** This color as a clickable span. */
fun Int.clickable(underline: Boolean = true, onClick: (View) -> Unit): ClickableSpan = clickableSpan(this, underline, onClick)

fun SpannableStringBuilder.appendClickable(
    spannableStr: CharSequence?,
    @ColorInt color: Int? = null,
    underline: Boolean = true,
    onClick: (View) -> Unit,
): SpannableStringBuilder = clickableText(spannableStr, color, underline, onClick)

fun SpannableStringBuilder.appendClickableSpan(
    text: CharSequence?,
    @ColorInt color: Int? = null,
    underline: Boolean = true,
    click: (View) -> Unit,
): SpannableStringBuilder = clickableText(text, color, underline, click)

fun SpannableStringBuilder.appendLink(
    text: CharSequence?,
    @ColorInt color: Int? = null,
    underline: Boolean = true,
    onClick: (View) -> Unit,
): SpannableStringBuilder = clickableText(text, color, underline, onClick)
