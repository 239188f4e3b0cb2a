/*
 * Pairs a CVM device id with its name; neither may be null.
 */
package cn.galtator.cloudphone.service.vo

data class CvmDeviceVO(
    val cvmDeviceId: Int,
    val cvmDeviceName: String
)
