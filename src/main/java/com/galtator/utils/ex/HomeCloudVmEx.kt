package com.galtator.utils.ex

import com.galtator.bean.cvm.CloudVM
import com.galtator.func.CloudVmGuard
import java.math.BigDecimal
import java.math.RoundingMode

/*
 * The device checks the home list, its sheets and the penetrate carousel read, on top of the
 * sign-expiry checks of Utils.kt.
 */

/**
 * The period this user may use the device has ended: the grant's end for a device granted to the
 * user, else the subscription's end.
 */
fun CloudVM.isPeriodExpired(): Boolean {
    val grantEnd = authorizedExpirationTimeTamp ?: return hasSignExpirationTime() && isSignExpired()
    return grantEnd <= System.currentTimeMillis()
}

/** Paid by the month (a timed device, supplier type "6", is paid by the hour). */
val CloudVM.isMonthlyPay: Boolean get() = !isSupplierType6() && hasSignExpirationTime()

/** A paid device, not a free trial. */
fun CloudVM.isPaidPod(): Boolean = isTrialEquipment != true && hasSignExpirationTime()

/** The user gave the device a mark colour or a remark. */
fun CloudVM.isPodMarked(): Boolean = !markColor.isNullOrBlank() || !markRemark.isNullOrBlank()

/** The device cannot be restarted in a batch: it is not running normally. */
fun CloudVM.isBatchRestartUnavailable(): Boolean = !CloudVmGuard.checkRunning(this, false)

/** A timed device (supplier type "6"), used by the hour: some batch actions do not apply to it. */
fun CloudVM.isLimitedDevice(): Boolean = isSupplierType6()

fun isPadDevice(cloudVM: CloudVM): Boolean = cloudVM.hasSignExpirationTime()

/** A renewal can be bought: the device has a product and configuration (special devices, type "9", cannot). */
fun isRenewable(cloudVM: CloudVM): Boolean =
    cloudVM.goodId != null && cloudVM.configId > 0 && cloudVM.supplierType != "9"

/** The device cannot be used now: it does not stream or its subscription has ended. */
fun isUnavailable(cloudVM: CloudVM): Boolean =
    !cloudVM.canRenderStream() || (cloudVM.hasSignExpirationTime() && cloudVM.isSignExpired())

/** A price with two decimals, rounded half up, for display. */
fun handlePriceFormatShow(price: BigDecimal): String = price.setScale(2, RoundingMode.HALF_UP).toPlainString()
