/*
 * Describes a device's current zone, configuration and product details; every field defaults to
 * null, so any subset can be supplied.
 */
package cn.galtator.cloudphone.service.vo

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CurrZoneResp(
    val equipmentId: Int? = null,
    val padCode: String? = null,
    val goodId: Int? = null,
    val goodMonthName: String? = null,
    val configId: Int? = null,
    val configName: String? = null,
    val configBlurb: String? = null,
    val configIconUrl: String? = null,
    val serviceProviderType: Int? = null,
    val dc: String? = null,
    val dcName: String? = null,
    val zoneId: String? = null,
    val zoneName: String? = null,
    val inventory: Int? = null,
    val padName: String? = null
) : Parcelable
