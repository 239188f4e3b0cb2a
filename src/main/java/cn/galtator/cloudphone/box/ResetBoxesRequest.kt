/*
 * Wraps the ids in a BoxResetRequest and returns the server reply as is, without catching errors.
 */
package cn.galtator.cloudphone.box

import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.BoxResetRequest

suspend fun resetBoxesRequest(ids: List<String>): BaseResponseV2<Unit> = ApiClient.cloudApi.resetBoxes(BoxResetRequest(ids))
