/*
 * Holds optional file details; every field defaults to null, and @Keep stops code shrinking from
 * removing or renaming the class.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class CommonOSSReq(
    val fileMd5: String? = null,
    val appName: String? = null,
    val fileUrl: String? = null,
    val fileType: Int? = null,
    val ossFlag: Int? = null
)
