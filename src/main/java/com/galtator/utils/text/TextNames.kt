package com.galtator.utils.text

import android.text.SpannableString
import android.text.Spanned
import androidx.annotation.ColorInt
import com.galtator.utils.text.span.Span

typealias StringUtils = TextUtil
typealias TextUtils = TextUtil
typealias TextConvert = TextUtil
typealias TextConverter = TextUtil
typealias TextHelper = TextUtil
typealias SpanTextUtils = TextUtil
typealias TextColorUtils = TextUtil

fun String?.maskPhone(): String? = TextUtil.maskPhone(this)
fun String?.toInt(defaultValue: Int): Int = TextUtil.toInt(this, defaultValue)
fun String?.parseInt(): Int = TextUtil.toInt(this)
fun colorText(text: CharSequence, @ColorInt color: Int): CharSequence = TextUtil.foregroundColor(text, color)
fun highlight(text: CharSequence): CharSequence = TextUtil.bold(text)
fun CharSequence.sized(sizePx: Int): CharSequence = TextUtil.absoluteSize(this, sizePx)
fun concat(vararg parts: CharSequence): CharSequence = android.text.TextUtils.concat(*parts)
fun Number.format(pattern: String): String = TextUtil.decimalFormat(toDouble(), pattern)

/** The text placed vertically within its line as [alignment] says (CENTER: centred on the line). */
fun CharSequence.aligned(alignment: Span.Alignment): CharSequence = SpannableString(this).apply {
    setSpan(Span(alignment), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
}
