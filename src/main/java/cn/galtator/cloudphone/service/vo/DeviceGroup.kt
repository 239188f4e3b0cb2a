/*
 * Carries a named group of CloudVM entries with list-UI state (selection, expansion, counts) and
 * makes it Parcelable. writeToParcel writes fields in a fixed order. The parcel constructor reads
 * the id, the name and both lists, then hands the parcel to the private constructor for the
 * remaining scalars. Reordering a field on one side only breaks every later read.
 */
package cn.galtator.cloudphone.service.vo

import android.os.Parcel
import android.os.Parcelable

import com.galtator.bean.cvm.CloudVM
import com.galtator.utils.ParcelUtils

data class DeviceGroup(
    var groupId: Int = 0,
    var groupName: String? = null,
    var userPads: MutableList<CloudVM> = ArrayList(),
    var groupPadCount: Int = 0,
    var editable: Int = 0,
    var isSelected: Boolean = false,
    var currUserPads: MutableList<CloudVM> = ArrayList(),
    var isExpanded: Boolean = false,
    var selectedCount: Int = 0,
    ): Parcelable {


    /**
     * Sets only the name and userPads; the id, counts and flags keep their defaults, and
     * currUserPads starts as a new empty list.
     */
    constructor(groupName: String, cvmList: MutableList<CloudVM>) : this(
        groupName = groupName,
        userPads = cvmList,
    )

    // Both lists are read right after the name, matching the order in writeToParcel.
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        ParcelUtils.readArrayList(parcel, ArrayList(), CloudVM::class.java.classLoader) ?: ArrayList(),
        ParcelUtils.readArrayList(parcel, ArrayList(), CloudVM::class.java.classLoader) ?: ArrayList(),
        parcel
    )

    /**
     * Kotlin evaluates these arguments left to right, so the scalars are read as groupPadCount,
     * editable, isSelected, isExpanded, selectedCount, mirroring writeToParcel.
     */
    private constructor(
        groupId: Int,
        groupName: String?,
        userPads: MutableList<CloudVM>,
        currUserPads: MutableList<CloudVM>,
        parcel: Parcel
    ) : this(
        groupId,
        groupName,
        userPads,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        currUserPads,
        parcel.readBoolean(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(groupId)
        parcel.writeString(groupName)
        ParcelUtils.writeList(parcel, userPads, 1)
        ParcelUtils.writeList(parcel, currUserPads, 1)
        parcel.writeInt(groupPadCount)
        parcel.writeInt(editable)
        // isSelected goes out as a 1 or 0 byte and isExpanded through writeBoolean, so each must
        // be read back with the matching call.
        parcel.writeByte(if (isSelected) 1 else 0)
        parcel.writeBoolean(isExpanded)
        parcel.writeInt(selectedCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeviceGroup> {
        override fun createFromParcel(parcel: Parcel): DeviceGroup {
            return DeviceGroup(parcel)
        }

        override fun newArray(size: Int): Array<DeviceGroup?> {
            return arrayOfNulls(size)
        }
    }
}
