/*
 * Storage renewal entry tagged AUTO_RENEW_CLOUD_SPACE; its signExpirationTime is a String, unlike
 * AutoRenewCloudItem's Long.
 */
package cn.galtator.cloudphone.service.vo

data class AutoRenewCloudSpaceItem(
    val renewStorageStatus: Int,
    val signExpirationTime: String,
    val storageAmount: Int,
    val storageSize: Long
) : AutoRenewItem {
    override fun getAutoType(): AutoRenewType {
        return AutoRenewType.AUTO_RENEW_CLOUD_SPACE
    }
}
