/*
 * Holds one country with an added iso field and its services, where each service carries its own
 * operators. One object therefore holds the full country, service and operator tree for Gson to
 * read.
 */
package cn.galtator.cloudphone.service.vo

import com.google.gson.annotations.SerializedName

data class FiveSimCountryItem(
    @SerializedName("country")
    val country: String,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("iso")
    val iso: String? = null,
    @SerializedName("i18nCode")
    val i18nCode: String? = null,
    @SerializedName("countryFlag")
    val countryFlag: String? = null,
    @SerializedName("countryFlagSmall")
    val countryFlagSmall: String? = null,
    @SerializedName("services")
    val services: List<FiveSimServiceItem> = emptyList(),
)
