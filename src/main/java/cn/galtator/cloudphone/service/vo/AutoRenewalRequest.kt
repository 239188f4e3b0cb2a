/*
 * Wraps a single optional, mutable dialog string for an auto-renewal request.
 */
package cn.galtator.cloudphone.service.vo

data class AutoRenewalRequest(
    var dialog: String? = null
)
