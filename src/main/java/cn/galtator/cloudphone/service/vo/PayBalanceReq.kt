/*
 * Order request paid from balance, carrying goods, price, proxy and device settings, plus a nested
 * charge order and split flag.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep
import java.math.BigDecimal

/**
 * Fields without defaults, including both nullable proxy ids, must be passed; the trailing vars
 * can still change after construction.
 */
@Keep
data class PayBalanceReq(
    val goodId: Int,
    val goodNum: Int,
    val goodTimeId: Int,
    val proxyID: Int?, // 代理Id
    val orderPrice: BigDecimal, // 订单价格
    val setProxyFlag: Boolean = false, // 是否设置代理
    val payType: String = "0",
    val region: String = "xg",
    val country: String = "China",
    val operator: String = "46000",
    val equipmentModel: String = "random",
    val configId: Int, // 配置Id
    val proxyId: Int?, // 代理Id
    var autoRenewGoodId: Int? = null,
    var androidVersion: Int? = null,
    var order: GoChargeReq? = null,
    var splitOrder: Int = 0,
    var countryCode :String? = null
)
