/*
 * Request carrying nullable lists of APK package names and pad codes.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class BatchUnInstallReq(
    val apkPackageList: List<String>? = null,
    val padCodeList: List<String>? = null
)
