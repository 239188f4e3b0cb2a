/*
 * Holds one coupon's data and works out, from its type, face value and threshold, how much it
 * takes off a given total, whether it fits a chosen product and how its value is shown.
 * calDiscountPrice is the core: getDiscountShow formats its result, and tryCalCondition reuses it
 * for every type except full-reduction, which instead gets the gap between the total and the
 * threshold. isConditioned stores that gap or discount in the mutable requirement field, so
 * requirement reflects only the most recent total checked. The nested enums name the integer codes
 * held in couponType, couponStatus, businessType and scopeApplication.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep
import com.blankj.utilcode.util.StringUtils
import com.galtator.R
import com.galtator.utils.ex.fenToYuan
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.Format

/**
 * enable, selected and requirement are the only mutable properties, and requirement has no
 * default, so every constructor call must pass it.
 */
@Keep
data class CouponItem(

    /**
     * id
     */
    val id: Int? = null,

    /**
     * 优惠券id
     */
    val couponId: Int? = null,

    /**
     * 优惠券名称
     */
    val couponName: String? = null,

    /**
     * 可使用开始时间
     */
    val couponEffectiveStart: String? = null,

    /**
     * 可使用结束时间
     */
    val couponEffectiveEnd: String? = null,

    /**
     * 状态 1未使用 2 已使用 3已过期 4已失效
     */
    val couponStatus: Int? = null,

    /**
     * 业务类型 1 购买云机 2 升级云机 3 购买元宝 4 购买云空间  5 激活码
     */
    val businessType: Int? = null,

    /**
     * 1 满减券 2 无条件券 3 打折券 4 首充优惠券
     */
    val couponType: Int? = null,

    /**
     * 满多少可使用
     */
    val conditionsUse: Int? = null,

    /**
     * 面值
     */
    val parValue: Int? = null,

    /**
     * 使用条件字符串 可使用券>使用条件
     */
    val conditionsUseShow: String? = null,

    /**
     * 可使用范围 1 全部 2 指定云机主体 3指定云机型号 4 按月购买 5按时购买 6指定充值金额
     */
    val scopeApplication: Int? = null,

    /**
     * 云机id 云机型号id  包月id； 时间id; 充值金额
     */
    val applicableObjects: Int? = null,

    /**
     * 适用说明
     */
    val applicableExplain: String? = null,

    /**
     * 右上角显示的品牌文字
     */
    val subscript: String? = null,

    /**
     * 当前的优惠劵是不是可用 是 true 否 false
     */
    val usable: Boolean? = false,

    /**
     * 是否启用
     */
    var enable: Boolean = false,

    /**
     * 当前是否选中
     */
    var selected: Boolean = false,

    var requirement: BigDecimal?,
) {

    /**
     * 计算优惠
     * @param rawTotalYuan 原价
     * @return 优惠金额，不满足条件时为 null
     */
    fun calDiscountPrice(rawTotalYuan: BigDecimal?): BigDecimal? {
        // Face value passed through fenToYuan to match the unit of rawTotalYuan; null when
        // parValue is null.
        val parValueMony = parValue?.toBigDecimal()?.fenToYuan()
        return when (couponType) {
            Filter.NoLimit.value -> {
                rawTotalYuan ?: return null
                // No-threshold coupons take off their face value capped at the total, so a 5
                // coupon on a 3 total yields 3 and the price never goes below zero.
                if (rawTotalYuan >= parValueMony!!) parValueMony else rawTotalYuan
            }

            Filter.FullOff.value -> {
                rawTotalYuan ?: return null
                val condition = conditionsUse?.toBigDecimal()?.fenToYuan()
                // Below the threshold a full-reduction coupon gives no discount; at or above it
                // the whole face value applies.
                if (rawTotalYuan < condition!!) return null
                parValueMony
            }

            /**
             * 比如原价80的商品打8折，减16
             */
            Filter.Percent.value -> {
                // Here parValue is the percentage still paid, so 80 means paying 80 percent; with
                // a total of 80, percentOff is 20 and the product 1600 goes through fenToYuan to
                // give the 16 above. Values outside 0..100 give null.
                if (parValue != null && parValue in 0..100 && rawTotalYuan != null) {
                    val percentOff = 100 - parValue
                    (rawTotalYuan.multiply(percentOff.toBigDecimal()).fenToYuan())
                } else {
                    null
                }
            }

            else -> {
                //  计算类型尚未实现
                null
            }
        }
    }

    /**
     * 当前优惠劵是否可用
     * @param goodId   商品id
     * @param configId 云机型号id
     * @param goodTime 价格模式 按天 按月
     */
    fun canUsable(goodId: Int?, configId: Int?, goodTime: GoodTime?): Boolean {
        // Only an explicit false rejects here; a null usable falls through to the scope check.
        if (usable == false) {
            return false
        }
        // Each id-based scope compares by equality, so a coupon with null applicableObjects
        // matches whenever the compared argument is also null.
        return when (scopeApplication) {
            Scope.AllType.value -> true

            Scope.MonthlyType.value -> {
                applicableObjects == goodTime?.id
            }

            Scope.DurationType.value -> {
                applicableObjects == goodTime?.goodTime
            }

            Scope.ConfigIdType.value -> {
                applicableObjects == configId
            }

            Scope.GoodIdType.value -> {
                applicableObjects == goodId
            }

            // Matches when the current price as a percentage of the old price reaches
            // applicableObjects: goodPrice 60 against oldGoodPrice 100 gives 60, passing for 50
            // but not 70. A missing goodPrice counts as 0, and a missing or non-positive
            // oldGoodPrice gives false before any division.
            Scope.PercentType.value -> {
                var matched = false
                if (goodTime?.oldGoodPrice != null && goodTime.oldGoodPrice!! > 0) {
                    if (applicableObjects != null) {
                        matched = applicableObjects > 0 && (goodTime.goodPrice?.let { it.toFloat() / goodTime.oldGoodPrice!! }
                            ?: 0f) * 100 >= applicableObjects
                    }
                }
                matched
            }

            else -> {
                // Unknown or null scope codes make the coupon unusable.
                false
            }
        }
    }

    /**
     * 获取优惠
     * @param rawTotalYuan 原价
     */
    fun getDiscountShow(rawTotalYuan: BigDecimal?): String? {
        val discount = calDiscountPrice(rawTotalYuan) ?: return null
        // Prefixes the discount with a minus and the fullwidth yuan sign.
        return "-\uffe5$discount"
    }

    /**
     * 获取面值
     */
    fun getParValueShow(): String {
        return when (couponType) {
            Filter.Percent.value -> {
                // Dividing by ten gives the Chinese discount figure: 80 becomes 8 and 85 becomes
                // 8.5, whole values dropping their decimal part.
                val percent = (parValue ?: 0) / 10f
                (if (percent % 1 == 0f) {
                    percent.toInt()
                } else percent).toString() + "折"
            }

            Filter.FullOff.value, Filter.NoLimit.value -> {
                // The # pattern prints a whole number, rounding any fraction with DecimalFormat's
                // default half-even mode.
                val formatter: Format = DecimalFormat("#")
                val formatted = formatter.format(parValue?.toBigDecimal()?.fenToYuan())
                StringUtils.getString(R.string.bd, formatted ?: "-")
            }

            else -> {
                ""
            }
        }
    }

    /**
     * 是否满足条件
     */
    fun isConditioned(rawTotalYuan: BigDecimal?): Boolean {
        // Overwrites requirement on each call, so callers can read the shortfall or discount left
        // by the last check.
        requirement = tryCalCondition(rawTotalYuan)
        // Zero counts as met, so a total exactly at the threshold qualifies.
        return requirement != null && requirement!! >= 0.toBigDecimal()
    }

    /**
     * 尝试去计算
     */
    fun tryCalCondition(rawTotalYuan: BigDecimal?): BigDecimal? {
        // For other types the discount itself is the measure, so any non-null discount of zero or
        // more counts as met.
        if (couponType != Filter.FullOff.value) {
            return calDiscountPrice(rawTotalYuan)
        }
        return if (rawTotalYuan != null && conditionsUse != null) {
            // Total minus threshold: a total of 30 against a 50 threshold gives -20, the amount
            // still needed.
            rawTotalYuan.subtract(conditionsUse.toBigDecimal().fenToYuan())
        } else {
            null
        }
    }

    /**
     * business_type=1/2时使用
     * 优惠券类型
     * @param value 优惠券type 负数代表是搜索条件 1满减券 2无条件券 3打折券 4首充券
     */
    @Keep
    enum class Filter(val value: Int) {

        /**
         * 最新
         */
        Newest(-1),

        /**
         * 即将过期
         */
        NearExpire(-2),

        /**
         * 已使用
         */
        Used(-3),

        /**
         * 已过期
         */
        Expired(-4),

        /**
         * 满减
         */
        FullOff(1),

        /**
         * 无门槛
         */
        NoLimit(2),

        /**
         * 打折
         */
        Percent(3),

        /**
         * 首充券
         */
        FirstBuy(4),
    }

    /**
     * Codes matching the values of couponStatus.
     */
    @Keep
    @Suppress("EnumEntryName")
    enum class Status(val value: Int) {

        /**
         * 未使用
         */
        Valid(1),

        /**
         * 已使用
         */
        Used(2),

        /**
         * 已过期
         */
        Expired(3),

        /**
         * 已失效
         */
        InValid(4),
    }

    /**
     * Codes matching the values of businessType, which none of the methods above read.
     */
    @Keep
    @Suppress("EnumEntryName")
    enum class Business(val value: Int) {

        /**
         * 购买云机
         */
        BuyCVM(1),

        /**
         * 升级云机
         */
        UpCVM(2),

        /**
         * 购买元宝
         */
        BuyBean(3),

        /**
         * 购买空间
         */
        BuySpace(4),

        /**
         * 激活码
         */
        ActiveCode(5),
    }

    /**
     * business_type=1/2时使用
     * 优惠券-指定云机可用范围
     * @param value 可用范围 1全部 2指定云机主体 3指定云机型号 4 按月购买 5按时购买 6指定充值金额
     */
    @Keep
    enum class Scope(val value: Int) {
        /**
         * 全部
         */
        AllType(1),

        /**
         * 指定云机主体
         */
        GoodIdType(2),

        /**
         * 指定云机型号
         */
        ConfigIdType(3),

        /**
         * 按月购买
         */
        MonthlyType(4),

        /**
         * 按时购买
         */
        DurationType(5),

        /**
         * 指定充值金额
         */
        PercentType(6),
    }


}
