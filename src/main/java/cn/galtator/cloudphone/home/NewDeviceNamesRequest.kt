/*
 * Wraps the service's name-list call as a suspend extension and returns its response unchanged.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2

suspend fun CloudService.requestNewDeviceNames(): BaseResponseV2<java.util.ArrayList<String>> {
    return getNameList()
}
