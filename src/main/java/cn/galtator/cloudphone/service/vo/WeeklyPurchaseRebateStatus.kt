/*
 * Requests the weekly purchase rebate status for an id and code, always passing false as the third
 * argument.
 */
package cn.galtator.cloudphone.service.vo

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.WeeklyPurchaseRebateStatus

suspend fun CloudService.fetchWeeklyPurchaseRebateStatus(
    id: Int,
    code: String,
): BaseResponseV2<WeeklyPurchaseRebateStatus> = getWeeklyPurchaseRebateStatus(id, code, false)
