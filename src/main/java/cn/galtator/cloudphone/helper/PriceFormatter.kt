/*
 * Formats integer prices as strings with two decimals. The "0.00" pattern replaces the currency
 * pattern, so no currency sign appears.
 */
package cn.galtator.cloudphone.helper

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat

object PriceFormatter {
    /**
     * The amount is taken as whole units, so 5 gives "5.00".
     */
    fun formatAmount(amount: Int): String {
        val formatter = NumberFormat.getCurrencyInstance() as DecimalFormat
        formatter.applyPattern("0.00")
        return formatter.format(amount).toString()
    }

    fun formatCents(cents: Int): String {
        // For example, 1234 cents becomes 12.34 and formats as "12.34".
        val value = BigDecimal(cents)
            .divide(BigDecimal(100))
            .setScale(2, BigDecimal.ROUND_HALF_UP)
            .toDouble()
        val formatter = NumberFormat.getCurrencyInstance() as DecimalFormat
        formatter.applyPattern("0.00")
        return formatter.format(value).toString()
    }
}
