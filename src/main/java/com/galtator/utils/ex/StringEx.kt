/*
 * Holds helpers for empty-like strings, showing or hiding text, cents-to-yuan conversion and safe
 * color parsing. isEmptyText decides both ifText and setTextOrHide.
 */
package com.galtator.utils.ex

import android.graphics.Color
import android.widget.TextView
import com.galtator.utils.hide
import com.galtator.utils.show
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Beyond null and blank strings, only the exact spellings listed count as empty. "nULL" or " null"
 * with a leading space is treated as text.
 */
fun String?.isEmptyText(): Boolean {
    when {
        this == null -> return true
        this.isEmpty() -> return true
        this.isBlank() -> return true
        this == "null" -> return true
        this == "Null" -> return true
        this == "None" -> return true
        this == "NaN" -> return true
        this == "NULL" -> return true
        this == "NONE" -> return true
    }
    return false
}

inline fun String?.ifText(
    block: (content: String) -> Unit,
    nullBlock: () -> Unit,
) {
    when {
        // A non-empty-text receiver is never null, so any other input falls to the block.
        this.isEmptyText() -> nullBlock()
        this != null -> block(this)
    }
}

fun String?.setTextOrHide(textView: TextView) {
    if (isEmptyText()) {
        textView.hide()
        return
    }
    textView.show()
    textView.text = this
}

/**
 * Divides by 100 and truncates to 2 decimals. 12345 gives 123.45 and 199 gives 1.99. BigDecimal
 * equality checks scale, so 0.00 skips the early return and comes out as 0.00.
 */
fun BigDecimal.toYuan(): BigDecimal {
    if (this == BigDecimal.ZERO) {
        return BigDecimal.ZERO
    }
    return this.divide(
        BigDecimal(100),
        2,
        RoundingMode.DOWN,
    )
}

/**
 * Keeps 4 decimals and then drops trailing zeros. 12345 gives 123.4500, which becomes 123.45.
 */
fun BigDecimal.toYuanPrecise(): BigDecimal {
    if (this == BigDecimal.ZERO) {
        return BigDecimal.ZERO
    }
    return this.divide(
        BigDecimal(100),
        4,
        RoundingMode.DOWN,
    ).stripTrailingZeros()
}

/**
 * Returns null for null, blank or unparseable input instead of throwing. For example, "#FF0000"
 * parses to a color int.
 */
fun String?.parseColorOrNull(): Int? {
    if (this.isNullOrBlank()) {
        return null
    }
    return try {
        Color.parseColor(this)
    } catch (_: IllegalArgumentException) {
        null
    }
}
