/*
 * Filter and paging values for a proxy list query; each defaults to null, so callers set only
 * those they need.
 */
package cn.galtator.cloudphone.service.vo

data class ProxyListReq(
    val current: Int? = null,
    val proxyName: String? = null,
    val proxyShopId: String? = null,
    val proxyBuyStatusId: String? = null,
    val proxyIdType: String? = null,
    val renew: Boolean? = null,
    val size: Int? = null,
    val cid: Int? = null
)
