package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

/**
 * 选择充值页面需要的参数
 */
@Keep
data class PaymentPageCouponListReq(
    /**
     * 业务类型
     */
    val businessType: Int? = null,

    /**
     * 业务实例
     */
    val businessObject: Int? = null,

    /**
     * 套餐id
     */
    val goodId: Int? = null,

    /**
     * 套餐时间id
     */
    val goodTimeId: Int? = null,

    /**
     * 套餐数量
     */
    val goodNum: Int? = null,

    /**
     * 云机id
     */
    val equipmentId: String? = null,
)
