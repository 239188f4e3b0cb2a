/*
 * Sends a timing pad off request through cloudServiceRequest and hands the typed response, with
 * the original request, to ShutdownBackupResultHandler.
 */
package cn.galtator.cloudphone.home.viewmodel

import cn.galtator.cloudphone.service.cloudServiceRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.TimingPadBackupSpace
import cn.galtator.cloudphone.service.vo.TimingPadOnOrOffReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BatchShutdownV1Task(private val req: TimingPadOnOrOffReq) {
    suspend fun run() {
        val response: BaseResponseV2<TimingPadBackupSpace> = cloudServiceRequest {
            TimingPadOffRequest(req).invoke(this)
        }
        // The handler posts bus events and may show a toast, so it runs on the main dispatcher.
        withContext(Dispatchers.Main) {
            ShutdownBackupResultHandler(response, req).run()
        }
    }
}
