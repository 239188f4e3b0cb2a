package cn.galtator.cloudphone.create.cvm.fragment

import cn.galtator.cloudphone.service.ApiService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.WeeklyPurchaseRebateStatus

internal class WeeklyRebateStatusLambda(
    private val type: Int,
    private val source: String?,
) : suspend (ApiService) -> BaseResponseV2<WeeklyPurchaseRebateStatus> {
    override suspend fun invoke(p1: ApiService): BaseResponseV2<WeeklyPurchaseRebateStatus> {
        // type and source are forwarded unchanged; the third argument is always false.
        return p1.getWeeklyPurchaseRebateStatus(this.type, this.source, false)
    }
}
