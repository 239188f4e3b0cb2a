/*
 * Carries the arguments for opening the renewal screen through an Intent as a Parcelable: good,
 * config and equipment ids, names, an expiry timestamp, a CloudVM loader and whether the renew
 * button shows. The parcel constructor reads the fields in exactly the order writeToParcel writes
 * them.
 */
package cn.galtator.cloudphone.home

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.galtator.bean.cvm.CloudVM

@Keep
data class RenewParameters(
    val goodId: Int?,
    val configId: Int?,
    val equipmentId: String?,
    val padName: String?,
    val subCode: String?,
    val signExpirationTimeTamp: Long? = null,
    val loader: CloudVM? = null,
    val isShowRenew: Boolean? = null,
) : Parcelable {
    /**
     * A missing configId, equipmentId or padName marks a home entry. For example, (5, 7, "a",
     * null, null) still counts as one, because padName is null.
     */
    fun isFromHome(): Boolean {
        return configId == null || equipmentId == null || padName == null
    }

    fun shouldShowRenew(): Boolean {
        return isShowRenew ?: false
    }

    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readParcelable(CloudVM::class.java.classLoader),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The nullable numbers and the flag go through writeValue, which records a type tag, so a
        // null survives and readValue returns it as null.
        parcel.writeValue(goodId)
        parcel.writeValue(configId)
        parcel.writeString(equipmentId)
        parcel.writeString(padName)
        parcel.writeString(subCode)
        parcel.writeValue(signExpirationTimeTamp)
        parcel.writeParcelable(loader, flags)
        parcel.writeValue(isShowRenew)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RenewParameters> {
        override fun createFromParcel(parcel: Parcel): RenewParameters {
            return RenewParameters(parcel)
        }

        override fun newArray(size: Int): Array<RenewParameters?> {
            return arrayOfNulls(size)
        }
    }

}
