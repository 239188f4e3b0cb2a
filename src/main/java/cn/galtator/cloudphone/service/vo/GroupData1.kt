/*
 * Groups a named, typed list of cloud devices into one Parcelable item.
 */
package cn.galtator.cloudphone.service.vo

import android.os.Parcelable

import androidx.annotation.Keep

import com.galtator.bean.cvm.CloudVM

import kotlinx.parcelize.Parcelize

/**
 * selectedCount and isExpanded are mutable vars defaulting to 0 and false, so they can change
 * after the group is built.
 */
@Keep
@Parcelize
data class GroupData1(
    val name: String,
    val typeId: String,
    var selectedCount: Int = 0,
    var isExpanded: Boolean = false,
    val devices: List<CloudVM>
) : Parcelable
