/*
 * Holds one country record read by Gson, where each property matches its JSON key; only country is
 * required, and the other fields default to null.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

data class FiveSimCountry(
    @SerializedName("country")
    val country: String,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("i18nCode")
    val i18nCode: String? = null,
    @SerializedName("countryFlag")
    val countryFlag: String? = null,
    @SerializedName("countryFlagSmall")
    val countryFlagSmall: String? = null,
)
