package cn.galtator.cloudphone.service.vo

import android.os.Parcelable
import androidx.annotation.Keep
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.parcelize.Parcelize

/**
 * One hourly or daily ("timing") price option. Prices are in yuan; goodTime is the number of units
 * the option buys, and svgPrice the price of one unit.
 */
@Keep
@Parcelize
data class TimingGoodTime(
    val id: Int? = null,
    val goodTime: Int? = null,
    val goodPrice: Double? = null,
    val oldGoodPrice: Double? = null,
    val currentPrice: Double? = null,
    val chargeType: Int? = null,
    val showContent: String? = null,
    val recommendContent: String? = null,
    val defaultSelection: Boolean? = null,
) : Parcelable {

    val formatPrice: BigDecimal
        get() = BigDecimal((goodPrice ?: 0.0).toString()).stripTrailingZeros()

    val svgPrice: BigDecimal
        get() = BigDecimal((goodPrice ?: 0.0).toString())
            .divide(BigDecimal((goodTime ?: 1).coerceAtLeast(1)), 2, RoundingMode.DOWN).stripTrailingZeros()
}
