/*
 * Exposes ApiService's activity list call under another name and returns its response unchanged.
 */
package cn.galtator.cloudphone

import cn.galtator.cloudphone.service.ApiService
import cn.galtator.cloudphone.service.vo.ActivityResp
import cn.galtator.cloudphone.service.vo.BaseResponseV2

suspend fun ApiService.getActivityResponse(): BaseResponseV2<List<ActivityResp>> {
    return getActivityList()
}
