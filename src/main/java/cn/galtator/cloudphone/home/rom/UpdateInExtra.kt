/*
 * Carries an optional cloud VM and an optional list of pod ids through a Parcel.
 */
package cn.galtator.cloudphone.home.rom

import android.os.Parcel
import android.os.Parcelable
import com.galtator.bean.cvm.CloudVM

class UpdateInExtra(val cloudVm: CloudVM?, val podIdList: ArrayList<String>?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // createFromParcel reads in this same order, so these two write calls must not be swapped.
        dest.writeParcelable(cloudVm, flags)
        dest.writeStringList(podIdList)
    }

    companion object CREATOR : Parcelable.Creator<UpdateInExtra> {
        /**
         * A null VM or null list written above reads back as null.
         */
        override fun createFromParcel(parcel: Parcel): UpdateInExtra {
            return UpdateInExtra(
                parcel.readParcelable(UpdateInExtra::class.java.classLoader),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<UpdateInExtra?> {
            return arrayOfNulls(size)
        }
    }
}
