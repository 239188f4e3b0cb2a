/*
 * Carries the fields of a goods purchase; payType and buyGoodType have defaults, and userGroupId
 * may be null.
 */
package cn.galtator.cloudphone.create.request

import androidx.annotation.Keep

@Keep
data class CreateCvmRequest(
    /**
     * 商品ID
     */
    val goodId: String,

    /**
     * 购买数量
     */
    val goodNum: Int,

    /**
     * 支付金额
     */
    val payPrice: Int,

    /**
     * 支付方式
     */
    val payType: String = "1",

    /**
     * 用户组ID
     */
    val userGroupId: Long? = null,

    /**
     * 商品类型
     */
    val buyGoodType: String = "2",

    val goodTimeId: Int
)
