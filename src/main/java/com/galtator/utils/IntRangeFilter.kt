/*
 * Accepts an edit only if the whole resulting text parses as an Int between min and max inclusive;
 * otherwise the inserted characters are dropped.
 */
package com.galtator.utils

import android.text.InputFilter
import android.text.Spanned

class IntRangeFilter(
        var min: Int,
        var max: Int
) : InputFilter {

        override fun filter(
                source: CharSequence, start: Int, end: Int,
                dest: Spanned, dstart: Int, dend: Int
        ): CharSequence? {
                if (min > max) {
                        return ""
                }
                try {
                        val builder   = StringBuilder(dest)
                        // Splices the typed text into the current text to test the full result:
                        // with min 1 and max 100, typing "3" after "12" gives 123, which is
                        // rejected.
                        builder.replace(dstart, dend, source.subSequence(start, end).toString())
                        val num = builder.toString().toInt()
                        return if (num <= max && min <= num) {
                                null
                        } else ""
                } catch (e: NumberFormatException) {
                        // 忽略格式异常
                }
                return ""
        }
}
