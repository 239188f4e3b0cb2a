/*
 * Response adding a nullable list of purchasable goods to BaseResponse; each entry carries price,
 * value and display fields, and a rechargeMethod equal to CUSTOM_CHARGE_TYPE marks a custom-amount
 * charge.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class BeanGoodListResponse(
    val data: ArrayList<DataBean>?
) : BaseResponse() {

    @Keep
    class DataBean(
        val goodId: Int = 0,
        val goodName: String? = null,
        var goodPrice: Int = 0,
        var goodValue: Int = 0,
        var recommendContent: String? = null,//推荐信息
        var giveBeans: String? = null,//赠送云豆
        var rechargeMethod: Int = 0,//充值方式 2、自定义充值
        var goodEndTimesTamp: Long = 0L,

        var sellNumber: Int? = null,//已售数量
        var reorder: Int = 0,

        var selected: Boolean = false,//是否选中的

        var userType: Int = 0,

        var goodDesc: String? = null,//商品描述

        var initialCharge: Boolean = false //是否是初充
    ) {
        //是否是自定义充值
        val isCustomCharge: Boolean get() = rechargeMethod == CUSTOM_CHARGE_TYPE
    }

    /**
     * Compared against by isCustomCharge, so rechargeMethod 2 yields true and any other value
     * false.
     */
    companion object {
        //自定义充值type
        const val CUSTOM_CHARGE_TYPE = 2
    }
}
