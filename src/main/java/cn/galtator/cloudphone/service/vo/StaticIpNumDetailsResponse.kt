/*
 * Holds proxy host strings; nullable, but starts as an empty list.
 */
package cn.galtator.cloudphone.service.vo

data class StaticIpNumDetailsResponse(
    var proxyHosts: List<String>? = ArrayList()
)
