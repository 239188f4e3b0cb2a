/*
 * Parcelable record of country, countryLan, explain and language strings, all nullable and null by
 * default.
 */
package cn.galtator.cloudphone.service.vo

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LanguageResp(val country: String?=null,val countryLan: String?=null,val explain: String?=null,val language:String?=null) :Parcelable
