/*
 * Wraps the buyProTaskAccelerator cloud call for one acceleration pack as a suspend invokable and
 * returns the raw response without checking its status.
 */
package cn.galtator.cloudphone.home.viewmodel

import cn.galtator.cloudphone.service.CloudServices
import cn.galtator.cloudphone.service.vo.AccelerationPack
import cn.galtator.cloudphone.service.vo.BaseResponseV2

class BuyProTaskAcceleratorBlock(private val req: AccelerationPack) {
    suspend operator fun invoke(): BaseResponseV2<Unit?> {
        return CloudServices.cloudService.buyProTaskAccelerator(req)
    }
}
