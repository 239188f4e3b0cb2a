package cn.galtator.cloudphone.create.cvm.fragment

import cn.galtator.cloudphone.service.ArmDeviceApi
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.WeeklyPurchaseRebateStatus

internal class WeeklyRebateStatusLambda(
    private val type: Int,
    private val source: String?,
) : suspend (ArmDeviceApi) -> BaseResponseV2<WeeklyPurchaseRebateStatus> {
    override suspend fun invoke(api: ArmDeviceApi): BaseResponseV2<WeeklyPurchaseRebateStatus> {
        // type is forwarded unchanged and a null source goes as an empty country code; the third
        // argument is always false.
        return api.getWeeklyPurchaseRebateStatus(this.type, this.source.orEmpty(), false)
    }
}
