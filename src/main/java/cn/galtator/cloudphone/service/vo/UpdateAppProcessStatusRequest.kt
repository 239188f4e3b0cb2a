/*
 * Groups app package names and pad codes as two non-null lists.
 */
package cn.galtator.cloudphone.service.vo

data class UpdateAppProcessStatusRequest(
    val apkPackageList: List<String>,
    val padCodeList: List<String>
)
