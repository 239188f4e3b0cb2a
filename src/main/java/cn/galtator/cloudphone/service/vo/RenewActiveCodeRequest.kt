/*
 * Pairs integer pad ids with activation code strings; either list may be null.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class RenewActiveCodeRequest(
    var equipmentPadList: List<Int>? = null,
    var activeCodeList: List<String>? = null
)
