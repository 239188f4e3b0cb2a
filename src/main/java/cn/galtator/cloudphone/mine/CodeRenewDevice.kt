/*
 * Pairs an equipment id with its display name for code renewal.
 */
package cn.galtator.cloudphone.mine

data class CodeRenewDevice(
    val equipmentId: Int,
    val deviceName: String,
)
