/*
 * Sends the given proxy config through the service's bindProxyConfig call and returns its response
 * unchanged.
 */
package cn.galtator.cloudphone.activity

import cn.galtator.cloudphone.service.ServiceProvider
import cn.galtator.cloudphone.service.vo.UnBindProxyConfig
import cn.galtator.cloudphone.service.vo.UserPadListResponse

internal suspend fun GroupManageActivity.loadMobileProxyGroups(
    config: UnBindProxyConfig,
): UserPadListResponse = ServiceProvider.service.bindProxyConfig(config)
