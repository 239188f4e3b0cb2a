/*
 * Thin CloudApi extension that returns getNewDeviceList's response directly, bypassing
 * RequestHelper.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.CloudApi
import cn.galtator.cloudphone.service.vo.BaseResponseV2

suspend fun CloudApi.fetchNewDeviceList(): BaseResponseV2<ArrayList<String>> {
    return this.getNewDeviceList()
}
