/*
 * Suspending wrapper fetching country price items from the service, passing null as its only
 * argument.
 */
package cn.galtator.cloudphone.widget

import cn.galtator.cloudphone.service.ArmDeviceService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.FiveSimCountryItem

suspend fun fetchFiveSimPrices(service: ArmDeviceService): BaseResponseV2<List<FiveSimCountryItem>> = service.getFiveSimPrices(null)
