/*
 * Hands PrepayInfoData to createTimeToMonthOrder and returns its wrapper unchanged.
 */
package cn.galtator.cloudphone.pay

import cn.galtator.cloudphone.service.ServiceLocator

suspend fun fetchTimeToMonth(data: PrepayInfoData): PrepayResponseWrapper {
    return ServiceLocator.api.createTimeToMonthOrder(data)
}
