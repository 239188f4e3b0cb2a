/*
 * Holds whether cashback is shown and its percentage rate, which can be formatted without trailing
 * zeros.
 */
package cn.galtator.cloudphone.helper

import java.math.BigDecimal

data class CashbackOffer(
    val enabled: Boolean,
    val ratePercent: BigDecimal,
) {
    /** 例如 5.00 -> "5"。 */
    fun ratePlainString(): String = ratePercent.stripTrailingZeros().toPlainString()
}
