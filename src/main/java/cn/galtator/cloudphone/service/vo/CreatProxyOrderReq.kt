/*
 * Carries the fields of a proxy order request, each nullable and defaulting to null, so a caller
 * sets only the fields it needs.
 */
package cn.galtator.cloudphone.service.vo

/**
 * As a plain class it has no generated equals or copy; order alone is var, so a charge request can
 * be attached after construction.
 */
class CreatProxyOrderReq(
    val country: String? = null,
    val proxyAddress: String? = null,
    val region: String? = null,
    val num: Int? = null,
    val proxyGoodId: Int? = null,
    val proxyShopId: Int? = null,
    val autoRenewGoodId: Int? = null,
    val ipQuality: String? = null,
    val isUdp: Int? = null,
    var order: GoChargeReq? = null,
    val ipLevel: Int? = null,
    val bandwidthMbps: Int? = null,
    val provinceCode: String? = null,
    val cityCode: String? = null,
    val autoRenewal: Int? = null,
)
