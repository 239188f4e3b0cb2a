/*
 * Converts an AppUtils.AppInfo into a LocationApkInfo that keeps only its name and package name.
 */
package cn.galtator.cloudphone.create.cvm

import cn.galtator.cloudphone.service.vo.LocationApkInfo

import com.blankj.utilcode.util.AppUtils

private val AppInfoToLocationApk = { appInfo: AppUtils.AppInfo ->
    LocationApkInfo(appInfo.name, appInfo.packageName)
}
