/*
 * Fetches the system dictionary entries keyed "sys_dpi_type" through requestSafely with false;
 * fetchResolutionInfo pairs it with the display-size lookup.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.requestSafely
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.SystemDistResponse

suspend fun dpiRequest(): BaseResponseV2<List<SystemDistResponse>> =
    requestSafely(false) {
        getSystemDicts("sys_dpi_type")
    }
