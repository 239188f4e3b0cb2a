package cn.galtator.cloudphone.pay

import androidx.annotation.Keep

import cn.galtator.cloudphone.service.vo.GoChargeReq

import java.math.BigDecimal

/**
 * 云机持续付费续费接口的参数
 *
 */
@Keep
data class RenewCashReq(
    val goodId: Int?,
    val autoRenew: Boolean?,
    val goodNum: Int,
    val goodTimeId: Int,
    val orderPrice: BigDecimal?,
    val payType: Int?,
    val equipmentId: String? = null,
    val configId: Int?,
    val setProxyFlag: Boolean? = false,
    val autoRenewGoodId: String? = null,
    var order: GoChargeReq? = null
)
