/*
 * Runs the four HomeDataHelper loads in order, banners first and devices last.
 */
package cn.galtator.cloudphone

import cn.galtator.cloudphone.helper.HomeDataHelper

suspend fun loadHomeData() {
    HomeDataHelper.loadBanners()
    HomeDataHelper.loadNotices()
    HomeDataHelper.loadActivities()
    HomeDataHelper.loadDevices()
}
