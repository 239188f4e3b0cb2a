/*
 * Sends a timing-off request for the given pad codes, then reports the possibly null response on
 * the main thread.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.ApiRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.TimingPadOnOrOffReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun offTimingPads(vmList: Array<String>?, fragment: HomeFragment) {
    // A null array throws here, before any request is sent.
    val list = vmList!!.toList()
    val request = TimingPadOnOrOffReq(padCodes = list, type = 0, isOpen = false)
    val openResp: BaseResponseV2<*>? = ApiRequest.execute(false) { postTimingPadOff(request) }

    withContext(Dispatchers.Main) {
        updatePadOffResult(openResp, fragment)
    }
}
