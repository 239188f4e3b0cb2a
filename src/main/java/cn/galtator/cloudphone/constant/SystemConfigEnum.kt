/*
 * Defines a closed set of system configuration entries, each a class that carries at most one
 * nullable String or Int value.
 */
package cn.galtator.cloudphone.constant

import androidx.annotation.Keep

@Keep
sealed interface SystemConfigEnum {

    @Keep
    class customer_service_group(val qq: String?) : SystemConfigEnum

    /**
     * This is a plain class rather than an object and carries no value, so each instance is
     * separate and equality is by identity.
     */
    @Keep
    class new_user_discount : SystemConfigEnum

    @Keep
    class coupon_list_page_url(val url: String?) : SystemConfigEnum

    @Keep
    class speed_test_url(val url: String?) : SystemConfigEnum

    @Keep
    class bean_charge_limit_min(val min: Int?) : SystemConfigEnum

    @Keep
    class app_idle_time(val second: Int?) : SystemConfigEnum

    @Keep
    class buy_cloud_goods_times(val maxTimes: Int?) : SystemConfigEnum

    @Keep
    class buy_cloud_goods_hourly_times(val maxTimes: Int?) : SystemConfigEnum

    @Keep
    class first_purchase_limits(val count: Int?) : SystemConfigEnum

    @Keep
    class create_cvm_tab_text_1(val text: String?) : SystemConfigEnum

    @Keep
    class create_cvm_tab_text_2(val text: String?) : SystemConfigEnum

}
