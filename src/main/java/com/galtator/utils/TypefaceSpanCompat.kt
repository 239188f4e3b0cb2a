/*
 * Applies a given Typeface object to text for both measuring and drawing, passing a null family
 * name to TypefaceSpan. Any style the old typeface had that the new one lacks is faked on the
 * paint.
 */
package com.galtator.utils

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class TypefaceSpanCompat(@JvmField val newType: Typeface) : TypefaceSpan(null as String?) {

    fun applyTypeface(paint: TextPaint, tf: Typeface) {
        var oldStyle = 0
        val old = paint.typeface

        if (old != null) {
            oldStyle = old.style
        }

        // Keeps the style bits the old typeface had and the new one lacks. For example, old
        // BOLD_ITALIC (3) with a NORMAL tf (0) gives 3, so bold and italic are both faked; old
        // BOLD with a BOLD tf gives 0.
        val fake = oldStyle and tf.style.inv()

        if (fake and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }

        if (fake and Typeface.ITALIC != 0) {
            // A negative skew slants glyphs to the right, imitating italic.
            paint.textSkewX = -0.25f
        }

        paint.typeface = tf
    }

    override fun updateDrawState(ds: TextPaint) {
        applyTypeface(ds, newType)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyTypeface(paint, newType)
    }
}
