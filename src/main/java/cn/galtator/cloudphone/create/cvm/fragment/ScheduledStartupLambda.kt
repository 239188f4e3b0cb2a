/*
 * Fetches the scheduled startup status as a suspend call on the given ApiService and returns its
 * boolean response unchanged.
 */
package cn.galtator.cloudphone.create.cvm.fragment

import cn.galtator.cloudphone.service.ApiService
import cn.galtator.cloudphone.service.vo.BaseResponseV2

internal class ScheduledStartupLambda : suspend (ApiService) -> BaseResponseV2<Boolean> {
    override suspend fun invoke(p1: ApiService): BaseResponseV2<Boolean> {
        return p1.getScheduledStartupStatus()
    }
}
