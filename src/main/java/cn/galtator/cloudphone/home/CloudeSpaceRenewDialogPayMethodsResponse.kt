package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.GetPayMethod

/** 获取支付方式。 */
internal suspend fun CloudService.fetchPayMethodsResponse():
    BaseResponseV2<List<GetPayMethod>> = getPaymentMethods()
