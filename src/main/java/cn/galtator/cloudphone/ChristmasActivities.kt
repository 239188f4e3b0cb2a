/*
 * Suspends while request runs getChristmasActivities and returns its BaseResponseV2 of
 * ChristmasActivitiesResponse unchanged.
 */
package cn.galtator.cloudphone

import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.ChristmasActivitiesResponse

suspend fun loadChristmasActivities(): BaseResponseV2<ChristmasActivitiesResponse> {
    return request { getChristmasActivities() }
}
