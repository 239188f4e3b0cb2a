package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.ApiHolder
import cn.galtator.cloudphone.service.vo.BaseResponseV2

/**
 * Nothing is caught here, so call errors reach the caller.
 */
private suspend fun removeProxyResult(id: Int): BaseResponseV2<Unit> {
    val apiService = ApiHolder.instance.service
    return apiService.removeProxy(id)  // 调用解绑接口
}
