/*
 * Carries a renewal's chosen good, devices, plan, renewal and payment options as one Parcelable
 * value, so it can travel in a Bundle or Intent and be restored intact.
 */
package cn.galtator.cloudphone.home.renew

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RenewalReviewState(
    val goodId: Int,
    val configId: Int?,
    val devices: List<String>?,
    val goodName: String?,
    val deviceName: String?,
    val countryCode: String,
    val planId: Int?,
    val autoRenew: Boolean,
    val useBalance: Boolean,
    val deduction: String,
    val payId: Int?,
    val couponId: Int?
) : Parcelable
