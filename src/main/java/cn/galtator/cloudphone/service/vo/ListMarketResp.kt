/*
 * Holds one app entry, with its per-channel download records and an app-type enum. Every field is
 * nullable and defaults to zero or empty. rootStatus is the only mutable field: setRoot and
 * setNotRoot write it, and isRoot reads it.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class ListMarketResp(
    val appId: Long? = 0,
    val appName: String? = "",
    val appPkg: String? = "",
    val appIcon: String? = "",
    val channel: String? = "",
    val versionName: String? = "",
    val versionCode: Int? = 0,
    val appType: Int? = 0,
    val downloadCount: Int? = 0,
    val sort: Int? = 0,
    val appMarketChannelList: List<AppMarketChannel>? = listOf(),
    val preinstallStatus: Int? = 0,
    var rootStatus: Int? = 0 // 0=无root,1=有root
) {
    // 将 setRoot 和 setNotRoot 方法标记为 @Keep
    @Keep
    fun setRoot() {
        rootStatus = 1
    }

    @Keep
    fun setNotRoot() {
        rootStatus = 0
    }

    // 提供一个 @Keep 的 isRoot 方法来判断 rootStatus 是否为 1
    @Keep
    fun isRoot(): Boolean {
        // Any rootStatus other than 1, including null or 2, reads as not rooted.
        return rootStatus == 1
    }

    @Keep
    data class AppMarketChannel(
        val appId: Int? = 0,
        val channel: String? = "",
        val channelIconUrl: String? = null,
        val apkUrl: String? = "",
        val appName: String? = "",
        val preinstallStatus: Int? = 0,
    )

    @Keep
    enum class AppType(val value: Int) {
        APP(1),
        GAME(2),
        TOOL(3),
    }
}
