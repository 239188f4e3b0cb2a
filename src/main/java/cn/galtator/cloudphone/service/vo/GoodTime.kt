package cn.galtator.cloudphone.service.vo

import android.os.Parcelable
import androidx.annotation.Keep
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.parcelize.Parcelize

/**
 * One price option (duration) of a cloud-phone good. Prices are in fen; goodTime is the length in
 * days. chargeType tells monthly (1) from other billing.
 */
@Keep
@Parcelize
data class GoodTime(
    val id: Int? = null,
    val goodTimeId: Int? = null,
    val goodName: String? = null,
    val goodTime: Int? = null,
    val goodPrice: Int? = null,
    val oldGoodPrice: Int? = null,
    val currentPrice: Int? = null,
    var afterCouponPrice: Int? = null,
    val chargeType: Int? = null,
    val showContent: String? = null,
    val recommendContent: String? = null,
    val whetherFirstPurchase: Boolean? = null,
) : Parcelable {

    /** The price in yuan; afterCoupon picks the price after the coupon. */
    fun getFormatPrice(afterCoupon: Boolean = false): BigDecimal =
        yuan(if (afterCoupon) afterCouponPrice else goodPrice)

    fun getFormatOldPrice(): BigDecimal = yuan(oldGoodPrice)

    /** The price per day in yuan, e.g. 30.00 over 30 days gives 1.00. */
    fun getSvgPrice(afterCoupon: Boolean = false): BigDecimal = perDay(getFormatPrice(afterCoupon))

    fun getSvgOldPrice(): BigDecimal = perDay(getFormatOldPrice())

    private fun yuan(fen: Int?): BigDecimal = BigDecimal(fen ?: 0).divide(BigDecimal(100), 2, RoundingMode.DOWN)

    private fun perDay(yuan: BigDecimal): BigDecimal =
        yuan.divide(BigDecimal((goodTime ?: 1).coerceAtLeast(1)), 2, RoundingMode.DOWN)
}
