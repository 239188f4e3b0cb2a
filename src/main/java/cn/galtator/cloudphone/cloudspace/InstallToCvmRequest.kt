/*
 * Builds an install request from the selected app's name, package and id plus the chosen file
 * paths, and sends it through the given API.
 */
package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.CloudPhoneApi
import cn.galtator.cloudphone.service.vo.AppItem
import cn.galtator.cloudphone.service.vo.InstallReq

/**
 * Returns whatever installAppsFromCloudFile returns; the paths go in unchanged as taskUrls.
 */
suspend fun installToCvmRequest(
    api: CloudPhoneApi,
    selectedApp: AppItem,
    selectedPaths: List<String>
) = api.installAppsFromCloudFile(
    InstallReq(
        appName = selectedApp.appName,
        appPackage = selectedApp.appPackage,
        appId = selectedApp.appId,
        taskUrls = selectedPaths
    )
)
