/*
 * Holds one proxy entry from the proxy list, with its name, status, limit, sort value and badge
 * display details.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class GetProxyListResponse(
    val proxyId: Int? = null,  // 代理的ID
    val proxyName: String? = null,  // 代理的名称
    val proxyStatus: Int? = null,   // 代理的状态
    val proxyMaxNum: Int? = null,  // 最大代理条数
    val proxySort: Int? = null,   // 代理的排序值
    val proxyIemi: String? = null,
    val icon: String? = null,  // 代理显示的icon
    val cornerMark: String? = null,  // 代理的角标显示
    val badgeColor: String? = null,  // 角标的背景颜色
    val badgeIcon: String? = null  // 角标的背景图标
)
