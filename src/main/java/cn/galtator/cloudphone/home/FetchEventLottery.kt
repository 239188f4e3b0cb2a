/*
 * Suspends while it requests event lottery data through the shared requestApi helper, and returns
 * the response in its wrapper.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.requestApi
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.EventLotteryResponse

internal suspend fun fetchEventLottery(): BaseResponseV2<EventLotteryResponse> {
    return requestApi { getEventLottery() }
}
