/*
 * Carries a single autoRenewOrder value, which is -1 unless set.
 */
package cn.galtator.cloudphone.service.vo

data class AutoRenewDynamicIpRequest(
    var autoRenewOrder: Int = -1,
)
