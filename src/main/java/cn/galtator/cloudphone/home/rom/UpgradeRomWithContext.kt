/*
 * Runs the ROM upgrade on the IO dispatcher through callApi, whose lambda argument is the service
 * handed to upgradeRomResponse.
 */
package cn.galtator.cloudphone.home.rom

import cn.galtator.cloudphone.service.callApi
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ImageUpdateActivity.upgradeRomWithContext(): BaseResponseV2<out Any> {
    return withContext(Dispatchers.IO) { callApi { upgradeRomResponse(it) } }
}
