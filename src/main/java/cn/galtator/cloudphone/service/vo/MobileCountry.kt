/*
 * Location record with four required non-null strings and no default values.
 */
package cn.galtator.cloudphone.service.vo

data class MobileCountry(
    val city: String,
    val countryName: String,
    val region: String,
    val state: String
)
