/*
 * Holds a named group of CloudVM entries together with a filtered and sorted view of them, and can
 * be passed as a Parcelable. filterNameOrId rebuilds currUserPads from userPads, leaving userPads
 * itself in place. The parcel constructor and writeToParcel must read and write the same fields in
 * the same order.
 */
package com.galtator.bean.cvm

import android.os.Parcel
import android.os.Parcelable

import cn.galtator.cloudphone.utils.NaturalSortUtils

import com.lxj.androidktx.util.armdevice_g
import com.galtator.utils.ParcelUtils

class CVMGroup : Parcelable {

    var groupId = 0
    var groupPadCount: Int = 0 //  分组云机数量
    var editable: Int = 0
    var groupName: String? = null
    var userPads: MutableList<CloudVM> = mutableListOf()
    var currUserPads: MutableList<CloudVM> = mutableListOf()  //筛选后的云机数据
    var isSelected: Boolean = false  //是否选中分组
    /**
     * Reads fields in exactly the order writeToParcel writes them; if a list reads back null, an
     * empty list is used instead.
     */
    constructor(parcel: Parcel) {
        groupId = parcel.readInt()
        groupName = parcel.readString()
        userPads = ParcelUtils.readList(parcel, ArrayList<CloudVM>(), CloudVM::class.java.classLoader) ?: arrayListOf()
        currUserPads = ParcelUtils.readList(parcel, ArrayList<CloudVM>(), CloudVM::class.java.classLoader) ?: arrayListOf()
        groupPadCount = parcel.readInt()
        editable = parcel.readInt()
        isSelected = parcel.readByte() != 0.toByte()
    }

    /**
     * groupId and editable stay 0 here, so isEditable returns true, and currUserPads stays empty
     * until filterNameOrId runs.
     */
    constructor(groupName: String, cvmList: MutableList<CloudVM>) {
        this.groupName = groupName
        this.userPads = cvmList
    }

    fun clearAllSelected() {
        userPads.forEach {
            it.isSelected = false
        }
    }


    /**
     * 根据云机名称或者subCode搜索
     */
    fun filterNameOrId(keyword: String, comparator: Comparator<CloudVM>? = null, preserveOrder: Boolean = false) {
        if (userPads == null) userPads = mutableListOf()
        // A blank keyword becomes empty, which keeps every pad.
        val nameOrId = keyword.trim().lowercase()
        val list = userPads.filter {
            // A pad matches on its name, its subcode, or its name passed through
            // armdevice_g.armdevice_b with spaces removed, all lowercased.
            nameOrId.isEmpty() || it.padName.orEmpty().lowercase().contains(nameOrId) || it.getSubCode().orEmpty().lowercase().contains(nameOrId) ||
                    armdevice_g.armdevice_b(it.padName.orEmpty()).orEmpty().replace(" ","").lowercase().contains(nameOrId)
        }
        // Builds a new list, so sorting below never reorders userPads.
        currUserPads = list.toMutableList()
        if (comparator != null) {
            try {
                currUserPads.sortWith(comparator)
            } catch (e: IllegalArgumentException) {  //比较器出错时按equipmentId排序
                currUserPads.sortWith { o1, o2 -> compareValues(o1.equipmentId, o2.equipmentId) }
            }
        }else if (!preserveOrder) {
            //如果preserveOrder为false，按名称及equipmentId排序
            NaturalSortUtils.sortNaturallyInPlace(currUserPads, { it.padName }, { it.equipmentId.toLong() })
        }
    }

    /**
     * Takes the first run of digits as the number and removes every occurrence of that number's
     * text, e.g. "Pad12-3" gives ("Pad-3", 12); with no digits the number is 0.
     */
    fun getPadNameAndNum(padName: String): Pair<String, Long> {
        val list = ("\\d+".toRegex()).findAll(padName).toList()
        var padNum = 0L
        if (list.isNotEmpty()) {
            try {
                padNum = list.first().value.toLong()
            } catch (e: Exception) {
            }
        }
        val padName = padName.replace(padNum.toString(), "")
        return Pair(padName, padNum)
    }

    //editable为0时可编辑
    fun isEditable() = editable == 0

    /**
     * The field order here must match the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(groupId)
        parcel.writeString(groupName)
        ParcelUtils.writeList(parcel, userPads, 1)
        ParcelUtils.writeList(parcel, currUserPads, 1)
        parcel.writeInt(groupPadCount)
        parcel.writeInt(editable)
        parcel.writeByte(if (isSelected) 1 else 0)
    }

    /**
     * Returning 0 declares no file descriptors in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CVMGroup> {
        override fun createFromParcel(parcel: Parcel): CVMGroup {
            return CVMGroup(parcel)
        }

        override fun newArray(size: Int): Array<CVMGroup?> {
            return arrayOfNulls(size)
        }
    }
}
