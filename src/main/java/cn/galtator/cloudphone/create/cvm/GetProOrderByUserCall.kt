/*
 * Asks the shared ApiClient service whether the user has a pre-order, and returns the raw response
 * without catching failures.
 */
package cn.galtator.cloudphone.create.cvm

import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.PreOrderInfoData

/**
 * 获取是否有预购订单请求的类。
 */
class GetProOrderByUserCall {

    /**
     * 发起获取用户是否有预购订单请求的方法。
     *
     * @return 请求的响应数据。
     */
    suspend operator fun invoke(): BaseResponseV2<PreOrderInfoData> {
        return ApiClient.service.getProOrderByUser()
    }
}
