/*
 * Wraps the service's device-name list request as a suspending extension.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.CloudPhoneService

private suspend fun CloudPhoneService.fetchDeviceNames() = getDeviceNameList()
