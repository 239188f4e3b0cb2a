/*
 * Parcelable wrapper around a list of equipment ids, empty by default.
 */
package cn.galtator.cloudphone.home.changezone

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class EquipmentIdsExtras(var equipmentId: List<String> = emptyList()) :
    Parcelable
