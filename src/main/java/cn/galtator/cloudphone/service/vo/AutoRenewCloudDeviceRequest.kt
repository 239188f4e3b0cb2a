/*
 * Carries one required equipment id, typed as a Long where other requests here use Int.
 */
package cn.galtator.cloudphone.service.vo

data class AutoRenewCloudDeviceRequest(
    var equipmentId: Long
)
