package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class simSupplier(
    val name: String,
    val shortname: String,
    val numeric: String,
    val spn: String,
    val longName: String,
    val phoneRegex: String,
    val iccidRegex: String,
    val imsiRegex: String,
    val imeiRegex: String,
    val imeisvRegex: String,
    val meidRegex: String,
    val netCountry: String,
    val simCountry: String,
    val type: String,
    val mcc: String,
    val mnc: String,
    val tacRegex: String,
    val cellidRegex: String,
    val narfcnRegex: String,
    val physicalcellidRegex: String,
)
