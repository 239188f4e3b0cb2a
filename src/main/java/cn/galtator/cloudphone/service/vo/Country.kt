/*
 * Models one country read by Gson, where each SerializedName ties a property to a capitalised JSON
 * key such as CountryName; Gson ignores Kotlin non-null types, so a missing key can leave these
 * properties null.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

data class Country(
    @SerializedName("CountryName")
    val countryName: String,
    @SerializedName("State")
    val state: List<State>,
    @SerializedName("CountryCode")
    val countryCode: String
)
