/*
 * Carries the goods ID, quantity, goodTimeId and order price for a preorder; payMethod and payType
 * default when omitted.
 */
package cn.galtator.cloudphone.create.request

import androidx.annotation.Keep

@Keep
data class CreatePreorderRequest(
    /**
     * 商品ID（套餐）
     */
    val goodId: Int,

    /**
     * 购买数量
     */
    val goodNum: Int,

    val goodTimeId: Int,

    /**
     * 订单价格
     */
    val orderPrice: Int,

    /**
     * APP
     */
    val payMethod: String = "APP",

    /**
     * 支付类型
     */
    val payType: String = "1"
)
