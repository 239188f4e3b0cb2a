/*
 * Holds one payment method entry, with every field nullable and defaulting to null so missing
 * values simply stay unset.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class, so its field names stay as
 * written.
 */
@Keep
data class GetPayMethod(
    val payId: Int? = null,
    val payIsOnline: Int? = null,
    val isTopPay: Int? = null,
    val paySort: Int? = null,
    val payRegion: String? = null,
    val payType: String? = null,
    val payName: String? = null,
    val payEnum: String? = null,
    val payImgUrl: String? = null,
    val countryCode: String? = null,
    val countryName: String? = null,
    val payTypeCode: Int? = null,
    val defShow: String? = null
)
