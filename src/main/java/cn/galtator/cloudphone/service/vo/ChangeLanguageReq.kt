/*
 * Parcelable request holding a country, a language, an explanation and a list of pad codes;
 * @Parcelize generates the parceling code.
 */
package cn.galtator.cloudphone.service.vo

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ChangeLanguageReq(
  val country: String? = null,
  val padCodes: java.util.ArrayList<String>? = null,
  val explain: String? = null,
  val language: String? = null,
  ) : Parcelable
