/*
 * Carries a phone number, password and verification code between Android components by flattening
 * them into a Parcel and rebuilding them through CREATOR.
 */
package cn.galtator.cloudphone.service.vo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class RegisterRequest() : Parcelable {
    var mobilePhone: String? = null
    var password: String? = null
    var verifyCode: String? = null

    /**
     * Reads the three strings in the same order writeToParcel writes them; reordering either side
     * would shift values, so the password could end up in mobilePhone.
     */
    constructor(parcel: Parcel) : this() {
        mobilePhone = parcel.readString()
        password = parcel.readString()
        verifyCode = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mobilePhone)
        parcel.writeString(password)
        parcel.writeString(verifyCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the rebuilder through a static field named CREATOR, so the companion object
     * must keep this name.
     */
    companion object CREATOR : Parcelable.Creator<RegisterRequest> {
        override fun createFromParcel(parcel: Parcel): RegisterRequest {
            return RegisterRequest(parcel)
        }

        override fun newArray(size: Int): Array<RegisterRequest?> {
            return arrayOfNulls(size)
        }
    }
}
