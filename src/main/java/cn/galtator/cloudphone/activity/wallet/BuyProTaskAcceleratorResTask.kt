/*
 * Sends the acceleration pack given at construction to the buy endpoint of the shared service
 * instance, and returns the response unchecked.
 */
package cn.galtator.cloudphone.activity.wallet

import cn.galtator.cloudphone.service.CloudServiceHolder
import cn.galtator.cloudphone.service.vo.AccelerationPack
import cn.galtator.cloudphone.service.vo.BaseResponseV2

/**
 * 请求服务端任务加速接口
 *
 * @param pack 加速包
 */
class BuyProTaskAcceleratorResTask(private val pack: AccelerationPack) {

    /**
     * The service is fetched from CloudServiceHolder on each call, and result handling is left to
     * the caller.
     */
    suspend operator fun invoke(): BaseResponseV2<Unit?> {
        // 购买加速包接口
        return CloudServiceHolder.instance().buyProTaskAccelerator(pack)
    }
}
