package cn.galtator.cloudphone.service.vo

import android.os.Parcelable
import androidx.annotation.Keep
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.parcelize.Parcelize

/**
 * One hourly or daily ("timing") price option. Prices are in cents, as the timed page totals them;
 * goodTime is the number of units the option buys. formatPrice is the price and svgPrice the price
 * of one unit, both in dollars.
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
        get() = BigDecimal((goodPrice ?: 0.0).toString()).divide(BigDecimal(100), 2, RoundingMode.HALF_UP)

    val svgPrice: BigDecimal
        get() = BigDecimal((goodPrice ?: 0.0).toString())
            .divide(BigDecimal((goodTime ?: 1).coerceAtLeast(1) * 100), 2, RoundingMode.DOWN)
}
