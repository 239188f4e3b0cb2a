/*
 * Builds an OrderData from the goods id and returns createCloudMonthPhone's response unchanged.
 */
package cn.galtator.cloudphone.pay

import cn.galtator.cloudphone.service.ServiceLocator
import cn.galtator.cloudphone.service.vo.BaseResponse

suspend fun fetchCloudPod(goodsId:String): BaseResponse {
    val data = OrderData(goodsId)
    return ServiceLocator.api.createCloudMonthPhone(data)
}
