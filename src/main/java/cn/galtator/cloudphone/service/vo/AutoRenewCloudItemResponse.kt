/*
 * One page of AutoRenewCloudItem records plus its paging counters.
 */
package cn.galtator.cloudphone.service.vo

data class AutoRenewCloudItemResponse(
    val current: Int,
    val optimizeCountSql: Boolean,
    val pages: Int,
    val records: MutableList<AutoRenewCloudItem>,
    val size: Int,
    val total: Int
)
