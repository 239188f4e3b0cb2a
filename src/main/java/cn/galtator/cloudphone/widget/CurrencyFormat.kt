/*
 * Formats a decimal amount using the view's first configured locale, prefixes the currency code,
 * and shrinks and tints only that code.
 */
package cn.galtator.cloudphone.widget

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.widget.TextView
import com.galtator.R
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale
import kotlin.ranges.coerceAtLeast

/** Shows the amount with its own scale, with the currency code shrunk and tinted. */
fun TextView.setCurrencyAmount(currency: String, amount: BigDecimal) {
    // Decimals follow the amount's own scale: 12.50 shows two digits, 7 shows none, and a negative
    // scale such as 1E+3 is raised to zero.
    val fractionDigits = amount.scale().coerceAtLeast(0)
    val locale = resources.configuration.locales[0] ?: Locale.getDefault()
    val formatter = NumberFormat.getNumberInstance(locale).apply {
        minimumFractionDigits = fractionDigits
        maximumFractionDigits = fractionDigits
    }
    val display = "$currency ${formatter.format(amount)}"
    text = SpannableString(display).apply {
        // Both spans run from index 0 to the code's length, so the space and number keep full size
        // and the default color.
        setSpan(RelativeSizeSpan(0.5f), 0, currency.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(
            ForegroundColorSpan(context.getColor(R.color.currency_code_color)),
            0,
            currency.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
    }
}
