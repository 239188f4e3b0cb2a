package cn.galtator.cloudphone.create.cvm

import cn.galtator.cloudphone.service.vo.CheckProxyConfigResponse
import cn.galtator.cloudphone.service.vo.Config
import cn.galtator.cloudphone.service.vo.CouponItem
import cn.galtator.cloudphone.service.vo.GoodTime
import java.math.BigDecimal

/**
 * What has been picked on the purchase page and is carried into the pay sheet: the configuration,
 * its duration option, how many phones, the group they go to, the proxy and the coupon.
 */
class CloudGroupManager {
    var config: Config? = null

    /** The duration option of [config]; its goodPrice is the price of one phone in fen. */
    var selectedItem: GoodTime? = null

    var count: Int = 1

    var groupId: Long = 0L

    var autoRenew: Boolean = false

    var proxyInfo: CheckProxyConfigResponse? = null

    var proxyEnabled: Boolean = false

    var coupon: CouponItem? = null

    /** The price before any coupon, in US$: one phone's price times the count. */
    fun rawTotalPrice(): BigDecimal? = selectedItem?.goodPrice?.let {
        BigDecimal(it).multiply(BigDecimal(count)).divide(BigDecimal(100))
    }

    /** The coupon's discount on the raw total (null without a coupon or when it does not apply). */
    fun discount(): BigDecimal? = coupon?.calDiscountPrice(rawTotalPrice())

    /** What is to be paid, in US$: the raw total less the coupon's discount, never below zero. */
    fun finalPrice(): BigDecimal {
        val raw = rawTotalPrice() ?: return BigDecimal.ZERO
        return (raw - (discount() ?: BigDecimal.ZERO)).max(BigDecimal.ZERO).setScale(2, java.math.RoundingMode.HALF_UP)
    }
}
