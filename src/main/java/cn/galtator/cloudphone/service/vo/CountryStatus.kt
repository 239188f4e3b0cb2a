/*
 * Holds one country's sale state, read by Gson from the JSON keys named in the annotations and
 * passed between Android components as a Parcelable.
 */
package cn.galtator.cloudphone.service.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code from the constructor properties; sellOutFlag alone is var,
 * so it can change after parsing.
 */
@Parcelize
data class CountryStatus(
    @SerializedName("armCountryCode")
    val armCountryCode: String,

    @SerializedName("sellOutFlag")
    var sellOutFlag: Boolean,

    @SerializedName("soutienTime")
    val soutienTime: Boolean,

    @SerializedName("timingSellOutFlag")
    val timingSellOutFlag: Boolean,


    @SerializedName("armCountryMsg")
    val armCountryMsg: String
) : Parcelable
