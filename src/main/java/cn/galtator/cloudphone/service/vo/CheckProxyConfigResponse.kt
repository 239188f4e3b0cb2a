/*
 * Holds the result of a proxy configuration check, where several fields are typed Any? and must be
 * cast before use.
 */
package cn.galtator.cloudphone.service.vo

data class CheckProxyConfigResponse(
    val num: Any? = null,
    val proxyAddress: Any? = null,
    val proxyGoodId: Any? = null,
    val proxyIps: Any? = null,
    val proxyLocation: String? = null,
    val proxyWorking: Boolean? = null,
    val publicIp: String? = null,
    val region: Any? = null
)
