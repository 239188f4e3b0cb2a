/*
 * Holds an optional auto-renew good id and proxy id, both mutable.
 */
package cn.galtator.cloudphone.service.vo

data class AutoRenewStaticIpRequest(
    var autoRenewGoodId: Long? = null,
    var proxyId: Long? = null

)
