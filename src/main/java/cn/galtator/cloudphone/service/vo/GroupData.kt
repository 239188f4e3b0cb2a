/*
 * Groups renew devices under a name and type ID, with a mutable selected count and expanded flag.
 */
package cn.galtator.cloudphone.service.vo

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates parcel code from the constructor properties only.
 */
@Keep
@Parcelize
data class GroupData(
    val name: String,
    val typeId: String,
    var selectedCount: Int = 0,
    var isExpanded: Boolean = false,
    val devices: List<RenewEquipmentList>
) : Parcelable
