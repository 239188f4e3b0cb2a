/*
 * Describes one active-code exchange request, with every field optional and mutable so callers set
 * only what applies.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class ExchangeActiveCodeRequest(
    var activeGoodType: Int? = null,
    var goodId: Int? = null,
    var goodTimeId: Int? = null,
    var activeCodeId: Int? = null,
    var appChannel: String? = null,
    var activeCode: String? = null,
    var isMonthNewVersion: Boolean? = true,
    var renewEquipmentIds: String? = null,
    var androidVersion: Int? = null,

    )
