package com.galtator.utils.ex

import com.galtator.bean.cvm.CloudVM

/*
 * The names callers give to the sign-expiry checks of Utils.kt and to a device's error text.
 */
fun CloudVM.isSignedVm(): Boolean = hasSignExpirationTime()

object CloudVMUtils {
    fun isSigned(cloudVM: CloudVM): Boolean = cloudVM.hasSignExpirationTime()
    fun isSignExpired(cloudVM: CloudVM): Boolean = cloudVM.isSignExpired()
    fun isError(error: String?): Boolean = !error.isNullOrEmpty()
    fun hasError(error: String?): Boolean = !error.isNullOrEmpty()
}

typealias ExpiryChecker = CloudVMUtils
typealias ErrorChecker = CloudVMUtils
typealias ErrorUtils = CloudVMUtils

object DeviceUtils {
    fun getBalance(): String = getBalanceText()
}
