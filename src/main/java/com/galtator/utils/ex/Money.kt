package com.galtator.utils.ex

import java.math.BigDecimal

/*
 * The names callers give to turning an amount in cents into the amount shown (see toYuan: two
 * decimals, truncated).
 */
fun BigDecimal.formatMoney(): BigDecimal = toYuan()
fun BigDecimal.formatPrice(): BigDecimal = toYuan()
fun BigDecimal.formatCents(): BigDecimal = toYuan()
fun BigDecimal.formatFee(): BigDecimal = toYuan()
fun BigDecimal.fenToYuan(): BigDecimal = toYuan()
fun BigDecimal.toMoney(): BigDecimal = toYuan()
fun BigDecimal.toMoneyString(): String = toYuan().toPlainString()
fun BigDecimal.toDollarText(): String = toYuan().toPlainString()
fun BigDecimal.toPriceString(): String = toYuan().toPlainString()
fun BigDecimal.toPriceAmount(): BigDecimal = toYuan()
fun BigDecimal.toDisplayPrice(): BigDecimal = toYuan()
fun BigDecimal.roundPrice(): BigDecimal = toYuan()
fun BigDecimal.stripZeros(): BigDecimal = toYuanPrecise()
val BigDecimal.formatBD: BigDecimal get() = toYuan()
@JvmName("formatMoneyOf")
fun formatMoney(amount: BigDecimal): BigDecimal = amount.toYuan()
@JvmName("formatPriceOf")
fun formatPrice(amount: BigDecimal): BigDecimal = amount.toYuan()

object PriceUtils {
    fun formatPrice(amount: BigDecimal): BigDecimal = amount.toYuan()
    fun format(amount: BigDecimal): BigDecimal = amount.toYuan()
}

typealias PriceFormat = PriceUtils
typealias PriceFormatter = PriceUtils
typealias MoneyFormatUtils = PriceUtils
typealias DecimalUtils = PriceUtils
typealias ExtUtils = PriceUtils

/** The amount held to two decimals (half up), the scale amounts are shown in, e.g. 19.999 gives 20.00. */
fun BigDecimal.ensureScale(): BigDecimal = setScale(2, java.math.RoundingMode.HALF_UP)
