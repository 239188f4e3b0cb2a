package com.galtator.utils.ex

import com.galtator.bean.cvm.CloudVM
import com.galtator.func.CloudVmGuard
import java.math.BigDecimal
import java.math.RoundingMode

/** The subscription of the device has ended (a device without a term never expires). */
fun CloudVM.isExpired(): Boolean =
    signExpirationTimeTamp > 0 && signExpirationTimeTamp <= System.currentTimeMillis()

/**
 * The period this user may use the device has ended: the grant's end for a device granted to the
 * user, else the subscription's end.
 */
fun CloudVM.isPeriodExpired(): Boolean {
    val end = authorizedExpirationTimeTamp ?: signExpirationTimeTamp
    return end > 0 && end <= System.currentTimeMillis()
}

val CloudVM.isExpiredPod: Boolean get() = isExpired()

/** Paid by the month (a timed device, supplier type "6", is paid by the hour). */
val CloudVM.isMonthlyPay: Boolean get() = supplierType != "6" && signExpirationTimeTamp > 0

/** The device has a subscription term (a paid device). */
fun CloudVM.isSignedVm(): Boolean = signExpirationTimeTamp > 0

/** A paid device, not a free trial. */
fun CloudVM.isPaidPod(): Boolean = isTrialEquipment != true && isSignedVm()

/** The user gave the device a mark colour or a remark. */
fun CloudVM.isPodMarked(): Boolean = !markColor.isNullOrBlank() || !markRemark.isNullOrBlank()

/** The device cannot be restarted in a batch: it is not running normally. */
fun CloudVM.isBatchRestartUnavailable(): Boolean = !CloudVmGuard.checkRunning(this, false)

/** A timed device (supplier type "6"), used by the hour: some batch actions do not apply to it. */
fun CloudVM.isLimitedDevice(): Boolean = supplierType == "6"

fun isPadDevice(cloudVM: CloudVM): Boolean = cloudVM.isSignedVm()

/** A renewal can be bought: the device has a product and configuration (special devices, type "9", cannot). */
fun isRenewable(cloudVM: CloudVM): Boolean =
    cloudVM.goodId != null && cloudVM.configId > 0 && cloudVM.supplierType != "9"

/** The device cannot be used now: it does not stream or its subscription has ended. */
fun isUnavailable(cloudVM: CloudVM): Boolean = !cloudVM.canRenderStream() || cloudVM.isExpired()

/** A price with two decimals, rounded half up. */
fun BigDecimal.formatPrice(): String = setScale(2, RoundingMode.HALF_UP).toPlainString()

fun handlePriceFormatShow(price: BigDecimal): String = price.formatPrice()
