/*
 * Nullable response fields that all default to null, where some amounts and sizes are Double and
 * others are String.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class GetUpOrDownPriceInfoResp(
    val equipmentId: Int? = null,
    val globalHoldDataSwitch: Boolean? = null,
    val oldEquipmentTime: Double? = null,
    val oldEquipmentDayAvgPrice: Double? = null,
    val oldEquipmentMoney: String? = null,
    val oldEquipmentDataSize: String? = null,
    val newEquipmentDayAvgPrice: Double? = null,
    val newEquipmentDataSize: String? = null,
    val newEquipmentTime: String? = null,
    val equipmentStoragePrice: String? = null,
    val unPaidPrice: Double? = null,
    val errMsg: String? = null
)
