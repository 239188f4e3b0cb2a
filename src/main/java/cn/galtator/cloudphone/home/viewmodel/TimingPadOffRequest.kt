/*
 * Adapts a timing pad off request into a callable that receives the CloudService, so a caller such
 * as cloudServiceRequest supplies the service and gets the typed response.
 */
package cn.galtator.cloudphone.home.viewmodel

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.TimingPadBackupSpace
import cn.galtator.cloudphone.service.vo.TimingPadOnOrOffReq

class TimingPadOffRequest(private val req: TimingPadOnOrOffReq) {
    suspend operator fun invoke(service: CloudService): BaseResponseV2<TimingPadBackupSpace> {
        return service.timingPadOff(req)
    }
}
