/*
 * Carries the inputs for a prepay request; payMethod defaults to APP, while the deduction,
 * equipment, coupon, user group and Alipay fields default to null, so callers set only what
 * applies.
 */
package cn.galtator.cloudphone.pay

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class PrepayInfoData(
        val goodId: Int?,
        val goodNum: Int,
        val goodTimeId: Int,
        val orderPrice: BigDecimal?,
        //使用虚拟币抵扣，可不传
        val deductionCloudBean: Int?  =null,
        val payType: Int?,
        val payMethod: String = "APP",
        val equipmentId: String?=null,
        //使用优惠券时需要传优惠券id,不使用不需要传
        val couponId: Int?=null,
        //使用优惠券时需要传优惠券userId
        val couponUserId: Int?=null,
        val userGroupId: Long?=null,
        //支付宝支付方式
        val aliPayMethod:String? = null
)
