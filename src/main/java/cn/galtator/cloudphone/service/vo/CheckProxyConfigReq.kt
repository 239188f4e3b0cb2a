/*
 * Holds a proxy's connection, login, purchase, status and timing fields as one value object in
 * which every field is optional.
 */
package cn.galtator.cloudphone.service.vo

/**
 * Every parameter has a default, so callers can pass any subset by name: for example, giving only
 * proxyHost and proxyPort leaves the rest null. cid and time instead start at 0 and are var, so
 * they can change after construction. As a data class, equals and copy cover all of these fields.
 */
data class CheckProxyConfigReq(
    val account: String? = null,
    val createTime: Long? = null,
    val creater: String? = null,
    val deleteFlag: Boolean? = null,
    val modifyTime: Long? = null,
    val password: String? = null,
    val proxyBuyStatus: String? = null,
    val proxyHost: String? = null,
    val proxyId: Int? = null,
    val proxyLocation: String? = null,
    val proxyOtherId: String? = null,
    val proxyName: String? = null,
    val proxyPort: Long? = null,
    val expectedExpireTime: Long? = null,
    val autoRenewGoodId: Int? = null,
    val proxyShopId: Int? = null,
    val proxyStatus: Int? = null,
    val proxyType: String? = null,
    val proxyUseNumber: Int? = null,
    val publicIp: String? = null,
    val userId: Int? = null,
    val proxyCountry: String? = null,
    val proxyMode: String? = null,
    val expireTime: Long? = null,
    val modifier: String? = null,
    val proxyBuyStatusId: Int? = null,
    val shopName: String? = null,
    val description: String? = null,
    var cid: Int? = 0,
    var time: Int? = 0,
)
