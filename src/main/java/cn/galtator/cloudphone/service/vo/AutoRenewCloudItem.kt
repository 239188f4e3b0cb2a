/*
 * Holds one cloud entry's renewal fields and tags itself AUTO_RENEW_CLOUD for AutoRenewItem
 * consumers.
 */
package cn.galtator.cloudphone.service.vo

/**
 * Only autoRenewGoodId is mutable and may stay null.
 */
data class AutoRenewCloudItem(
    val configName: String,
    val cvmStatus: Int,
    val equipmentId: Long,
    val goodName: String,
    val groupName: String,
    val padCode: String,
    val padName: String,
    val signExpirationTime: Long,
    var autoRenewGoodId: String? = null
) : AutoRenewItem {
    override fun getAutoType(): AutoRenewType {
        return AutoRenewType.AUTO_RENEW_CLOUD
    }
}
