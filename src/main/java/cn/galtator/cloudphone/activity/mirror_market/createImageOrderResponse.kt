/*
 * Passes an image order request straight to the API's createImageOrder call and returns that
 * response as it is, with no checks.
 */
package cn.galtator.cloudphone.activity.mirror_market

import cn.galtator.cloudphone.service.CloudApi
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CreateImageOrderRequest

internal suspend inline fun CloudApi.createImageOrderResponse(
    request: CreateImageOrderRequest,
): BaseResponseV2<String> {
    return createImageOrder(request)
}
