/*
 * Mutable request of pad codes; proxyId defaults to 0, setProxyFlag to true.
 */
package cn.galtator.cloudphone.service.vo

data class BatchMobileRequest(
    var padCodes: List<String>? = ArrayList(),
    var proxyId: Int? = 0,
    var setProxyFlag: Boolean? = true,
    var updateLanguage: Boolean? = false
)
