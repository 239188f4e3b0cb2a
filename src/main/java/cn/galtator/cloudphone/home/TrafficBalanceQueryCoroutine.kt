/*
 * Fetches the current traffic balance from the remote service and returns the raw response
 * unchecked to the caller.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.ArmsBaseUtils
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.TrafficData

internal suspend fun DynamicIpFragment.trafficBalanceQueryCoroutine(): BaseResponseV2<TrafficData> = ArmsBaseUtils.service()
    .queryCurrentTrafficBalance()
