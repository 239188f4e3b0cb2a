/*
 * Carries an optional list of pod ids through a Parcel, as UpdateInExtra does without the VM.
 */
package cn.galtator.cloudphone.home.rom

import android.os.Parcel
import android.os.Parcelable

class UpdateInExtra2(val podIdList: ArrayList<String>?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(podIdList)
    }

    companion object CREATOR : Parcelable.Creator<UpdateInExtra2> {
        override fun createFromParcel(parcel: Parcel): UpdateInExtra2 {
            // A null list written by writeStringList comes back as null here, not as an empty
            // list.
            return UpdateInExtra2(parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<UpdateInExtra2?> {
            return arrayOfNulls(size)
        }
    }
}
