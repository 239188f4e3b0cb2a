/*
 * A pre-order list entry that Gson fills from JSON and that moves between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel must handle the ten fields in the same
 * order and with the same types.
 */
package cn.galtator.cloudphone.service.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PreOrderListItem(
    @SerializedName("taskId")
    val taskId: Int,
    @SerializedName("configId")
    val configId: Int,
    @SerializedName("proBuyOrderId")
    val proBuyOrderId: String,
    @SerializedName("proBuyNumber")
    val proBuyNumber: Int,
    @SerializedName("createTime")
    val createTime: String,
    @SerializedName("payTime")
    val payTime: String,
    @SerializedName("orderPrice")
    val orderPrice: Int,
    @SerializedName("goodTimeId")
    val goodTimeId: Int,
    @SerializedName("day")
    val day: Int,
    @SerializedName("configName")
    val configName: String,
): Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them: Int, Int, String, Int, String,
     * String, Int, Int, Int, String. readString()!! throws if a null string was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!
    ) {
    }

    /**
     * Keep this order in step with the Parcel constructor, or fields will be read into the wrong
     * properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(taskId)
            writeInt(configId)
            writeString(proBuyOrderId)
            writeInt(proBuyNumber)
            writeString(createTime)
            writeString(payTime)
            writeInt(orderPrice)
            writeInt(goodTimeId)
            writeInt(day)
            writeString(configName)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the static field CREATOR by name, so the companion must keep that name.
     */
    companion object CREATOR : Parcelable.Creator<PreOrderListItem> {
        override fun createFromParcel(parcel: Parcel): PreOrderListItem {
            return PreOrderListItem(parcel)
        }

        /**
         * Gives an array of nulls that the Parcel framework fills.
         */
        override fun newArray(size: Int): Array<PreOrderListItem?> {
            return arrayOfNulls(size)
        }
    }
}
