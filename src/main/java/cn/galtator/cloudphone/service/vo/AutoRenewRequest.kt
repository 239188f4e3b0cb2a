/*
 * Paging parameters defaulting to current 1 and size 20; both mutable.
 */
package cn.galtator.cloudphone.service.vo

data class AutoRenewRequest(
    var current: Int = 1,
    var size: Int = 20,
)
