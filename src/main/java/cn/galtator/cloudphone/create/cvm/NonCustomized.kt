/*
 * Reads the buy_cloud_goods_times system config, passes its number to applyDeduct for the device
 * item, then sets the binding's count to initialCount, but never below 1.
 */
package cn.galtator.cloudphone.create.cvm

import cn.galtator.cloudphone.constant.SystemConfigEnum
import cn.galtator.cloudphone.create.adapter.ArmDeviceAdapter
import cn.galtator.cloudphone.service.ApiRequest

internal suspend fun CvmCreatePayPopup.nonCustomized(time: Long, item: ArmDeviceAdapter) {
    ApiRequest.request(false) {
        getSystemConfig(SystemConfigEnum.buy_cloud_goods_times::class.java.simpleName)
    }.let { resp ->
        // A newer request has replaced this one; drop the stale result
        if (time != idOf()) return@let
        // A missing or non-numeric value becomes 10, so "abc" gives 10.
        val value = resp.data?.configValue?.toIntOrNull() ?: 10
        applyDeduct(value, item)
        // An initialCount of 0 is shown as 1.
        bindingOf().I.setValue(initialCount.coerceAtLeast(1))
    }
}
