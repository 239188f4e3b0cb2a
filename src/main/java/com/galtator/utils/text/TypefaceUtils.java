/*
 * Wraps a Typeface in a span that applies that font to styled text.
 */
package com.galtator.utils.text;

import android.graphics.Typeface;
import android.text.style.TypefaceSpan;

public final class TypefaceUtils {
    public static TypefaceSpan createSpan(Typeface tf) {
        return new TypefaceSpan(tf);
    }
}
