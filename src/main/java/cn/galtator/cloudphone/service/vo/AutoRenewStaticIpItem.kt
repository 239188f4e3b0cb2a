/*
 * Carries one static proxy IP record, with its host, port, credentials, shop and expiry fields,
 * and marks it as an auto-renew item through AutoRenewItem.
 */
package cn.galtator.cloudphone.service.vo

/**
 * Only autoRenewGoodId is mutable and defaults to null, so it can be filled in after the rest is
 * built.
 */
data class AutoRenewStaticIpItem(
    val account: String,
    val createTime: Long,
    val creater: String,
    val deleteFlag: Boolean,
    val description: String,
    val expectedExpireTime: Int,
    val expireTime: Int,
    val modifier: String,
    val modifyTime: Long,
    val password: String,
    val proxyCountry: String,
    val proxyGoodId: Int,
    val proxyHost: String,
    val proxyId: Long,
    val proxyIdType: String,
    val proxyLocation: String,
    val proxyMode: String,
    val proxyName: String,
    val proxyOtherId: String,
    val proxyPort: Int,
    val proxyShopId: Int,
    val proxyStatus: Int,
    val proxyType: Int,
    val publicIp: String,
    val shopName: String,
    val transferStatus: Int,
    val userId: Int,
    var autoRenewGoodId: String? = null
) : AutoRenewItem {
    override fun getAutoType(): AutoRenewType {
        return AutoRenewType.AUTO_RENEW_STATIC_TP
    }
}
