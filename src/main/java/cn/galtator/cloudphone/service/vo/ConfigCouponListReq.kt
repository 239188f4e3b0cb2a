package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

/**
 * Every field defaults to null, so a request can leave out any of the three filters.
 */
@Keep
data class ConfigCouponListReq(
    /*业务类型 1: 商品包月 2: 套餐包月 3 商品按量*/
    val businessType: Int? = null,
    /*商品编号*/
    val goodId: Int? = null,
    /*配置id*/
    val configId: Int? = null,
)
