package cn.galtator.cloudphone.home.viewmodel

import cn.galtator.cloudphone.service.ApiService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.TimingPadBackupSpace
import cn.galtator.cloudphone.service.vo.TimingPadOnOrOffReq

class TimingPadOffRequest(private val req: TimingPadOnOrOffReq) {
    /**
     * Passes req unchanged to timingPadOff; the caller supplies the service instance.
     */
    suspend operator fun invoke(service: ApiService): BaseResponseV2<TimingPadBackupSpace> {
        return service.timingPadOff(req)
    }
}
