/*
 * Suspending wrapper that returns the service's country list response unchanged; call it from a
 * coroutine.
 */
package cn.galtator.cloudphone.widget

import cn.galtator.cloudphone.service.ArmDeviceService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.FiveSimCountry

suspend fun fetchFiveSimCountries(service: ArmDeviceService): BaseResponseV2<List<FiveSimCountry>> = service.getFiveSimCountries()
