/*
 * Holds one proxy setting whose nullable fields default to empty text or -1; @Parcelize generates
 * its Parcelable code.
 */
package cn.galtator.cloudphone.service.vo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MobileIpConfig(
    var proxyAddress: String? = "",
    var proxyNum: Int? = -1,
    var proxyTime: Int? = -1,
    var proxyType: String? = "",
    var proxyWay: String? = "",
    var remark: String? = ""
) : Parcelable
