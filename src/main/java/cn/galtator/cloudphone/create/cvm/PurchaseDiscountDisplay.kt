/*
 * Turns discounts written in tenths (85 means 8.5折) into locale text: Chinese locales keep the 折
 * form, and others get a percentage. Parsing accepts only values matching the number pattern
 * within 0..100, and each public function returns its input unchanged when nothing can be parsed.
 */
package cn.galtator.cloudphone.create.cvm

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

/**
 * One to three digits with up to four optional decimals.
 */
private const val NUMBER_PATTERN = "[0-9]{1,3}(?:\\.[0-9]{1,4})?"

private val NUMBER_REGEX = Regex(NUMBER_PATTERN)

private val DISCOUNT_REGEX = Regex("($NUMBER_PATTERN)\\s*折")

private fun BigDecimal.formatDiscount(locale: Locale): String {
    return if (locale.language == "zh") {
        "${formatNumber(locale)}折"
    } else {
        // Receives tenths: 8.5 becomes 0.85 − 1 = −0.15, formatted as a negative percent.
        movePointLeft(1).subtract(BigDecimal.ONE).formatPercent(locale)
    }
}

fun localizeDiscount(configValue: String, locale: Locale): String {
    return parseDiscount(configValue)?.movePointLeft(1)?.formatDiscount(locale) ?: configValue
}

fun localizeDiscountRate(configValue: String, locale: Locale): String {
    val discountRate = parseDiscount(configValue) ?: return configValue
    return if (locale.language == "zh") {
        discountRate.movePointLeft(1).formatNumber(locale)
    } else {
        // For 85: 1 − 0.85 = 0.15, formatted as 15%; Chinese locales get 8.5 instead.
        BigDecimal.ONE.subtract(discountRate.movePointLeft(2)).formatPercent(locale)
    }
}

// Accepts values like "85" or "85%" within 0..100
private fun parseDiscount(value: String): BigDecimal? {
    return value.trim()
        .removeSuffix("%")
        .trim()
        .takeIf(NUMBER_REGEX::matches)
        ?.toBigDecimalOrNull()
        ?.takeIf { it <= BigDecimal(100) && it >= BigDecimal.ZERO }
}

fun localizeLabel(label: String, locale: Locale): String {
    val match = DISCOUNT_REGEX.find(label.trim()) ?: return label
    val value = match.groupValues[1].toBigDecimalOrNull() ?: return label
    if (value > BigDecimal(100)) return label
    // Values above 10, like 85 in 85折, are scaled to 8.5, while values of 10 and below are kept,
    // so 85折 and 8.5折 format the same.
    val displayDiscount = if (value > BigDecimal.TEN) {
        value.movePointLeft(1)
    } else {
        value
    }
    return displayDiscount.formatDiscount(locale)
}

private fun BigDecimal.formatNumber(locale: Locale): String {
    return NumberFormat.getNumberInstance(locale).apply { maximumFractionDigits = 5 }.format(this)
}

private fun BigDecimal.formatPercent(locale: Locale): String {
    return NumberFormat.getPercentInstance(locale).apply { maximumFractionDigits = 5 }.format(this)
}
