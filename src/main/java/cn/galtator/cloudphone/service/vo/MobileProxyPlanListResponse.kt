/*
 * Describes one proxy plan; every field is non-null, so each value must be supplied when it is
 * built.
 */
package cn.galtator.cloudphone.service.vo

data class MobileProxyPlanListResponse(
    val cornerMark: String,
    val createTime: Long,
    val goodId: Int,
    val goodName: String,
    val goodOldPrice: Int,
    val goodPrice: Int,
    val goodSort: Int,
    val goodStatus: Int,
    val goodTraffic: Int,
    val goodValidityPeriod: Int
)
