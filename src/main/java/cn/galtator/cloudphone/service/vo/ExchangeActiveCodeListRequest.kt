/*
 * Mutable holder for active-code and Android-version lists, both null until assigned.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class ExchangeActiveCodeListRequest(
    var activeCodeList: MutableList<String>? = null,
    var androidVersionList: MutableList<Int>? = null
)
