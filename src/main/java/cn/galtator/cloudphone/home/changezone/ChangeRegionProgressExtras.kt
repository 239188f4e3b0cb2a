/*
 * Bundles the devices to move and the target country into one Parcelable value, so both can be
 * passed together.
 */
package cn.galtator.cloudphone.home.changezone

import android.os.Parcelable
import cn.galtator.cloudphone.service.vo.CountryStatus
import cn.galtator.cloudphone.service.vo.RenewEquipmentList
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChangeRegionProgressExtras(
    val devices : List<RenewEquipmentList>,
    val targetCountry : CountryStatus
): Parcelable
