/*
 * Holds a recharge request given at construction and, when invoked with an API service, returns
 * that service's createRechargeOrder response for it.
 */
package cn.galtator.cloudphone.widget

import cn.galtator.cloudphone.service.CloudPhoneApi
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.GoChargeReq

/**
 * 执行充值 API 请求。
 */
internal class GoChargeRechargeRequest(private val req: GoChargeReq) {

    suspend operator fun invoke(apiService: CloudPhoneApi): BaseResponseV2<String> =
        apiService.createRechargeOrder(req)
}
