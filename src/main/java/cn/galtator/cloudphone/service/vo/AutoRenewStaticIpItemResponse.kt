/*
 * Holds one page of AutoRenewStaticIpItem records with its paging counts.
 */
package cn.galtator.cloudphone.service.vo

data class AutoRenewStaticIpItemResponse(
    val current: Int,
    val optimizeCountSql: Boolean,
    val pages: Int,
    val records: List<AutoRenewStaticIpItem>,
    val size: Int,
    val total: Int
)
