/*
 * Carries one proxy record: account, proxy endpoint, status, shop and timing fields. It implements
 * Serializable, so whole instances, including the HashMap params, can pass through Java
 * serialization.
 */
package cn.galtator.cloudphone.service.vo

import java.io.Serializable
import java.util.HashMap

/**
 * As a data class, its equals, hashCode and copy cover every constructor property, including the
 * mutable cid, isSelected and typeName, so changing any of those alters equality and the hash.
 */
data class Record(
    val account: String,
    val autoRenewGoodId: Int,
    val expectedExpireTime: Long,
    val createTime: Long,
    val creater: String,
    val deleteFlag: Boolean,
    val proxyMode: String,
    val expireTime: Long,
    val modifier: String,
    val modifyTime: Long,
    val password: String,
    val proxyBuyStatus: String,
    val proxyCountry: String,
    val proxyOtherId: String,
    val proxyBuyStatusId: Int,
    val proxyHost: String,
    val proxyId: Int,
    val proxyLocation: String,
    val proxyName: String,
    val proxyPort: Int,
    val proxyShopId: Int,
    val proxyStatus: Int,
    val proxyType: Int,
    val proxyUseNumber: Int,
    val publicIp: String,
    val userId: Int,
    val shopName: String?,
    val authed: Boolean?,
    val description: String? = null,
    var cid: Int? = 0,
    val params: HashMap<String, String>? = null,
    var isSelected: Boolean = false,
    var typeName: String? = null
) :
    Serializable
