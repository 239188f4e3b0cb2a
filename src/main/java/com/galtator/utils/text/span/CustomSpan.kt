package com.galtator.utils.text.span

import android.text.TextPaint
import android.text.style.CharacterStyle

/** A span whose look the caller sets through [Callback]. */
class CustomSpan(private val callback: Callback) : CharacterStyle() {
    fun interface Callback {
        fun updateDrawState(textPaint: TextPaint)
    }

    override fun updateDrawState(textPaint: TextPaint) = callback.updateDrawState(textPaint)
}
