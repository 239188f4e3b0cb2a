/*
 * Fetches the system dictionary entries keyed "sys_display_size" through requestSafely with false,
 * returning the wrapped list response.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.requestSafely
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.SystemDistResponse

suspend fun displaySizeRequest(): BaseResponseV2<List<SystemDistResponse>> = requestSafely(false) {
    getSystemDicts("sys_display_size")
}
