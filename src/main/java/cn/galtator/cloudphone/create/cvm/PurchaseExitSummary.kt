/*
 * Holds the display strings of a purchase summary; title and total are required, and the others
 * may be null.
 */
package cn.galtator.cloudphone.create.cvm

internal data class PurchaseExitSummary(
    val title: String,
    val deviceType: String?,
    val system: String?,
    val region: String?,
    val total: String,
    val discount: String?,
)
