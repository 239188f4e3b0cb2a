/*
 * Request body carrying a warning limit as a string, empty by default.
 */
package cn.galtator.cloudphone.service.vo

data class WalletLimitRequest(
    var warnLimit: String? = ""
)
