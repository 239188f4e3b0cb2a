/*
 * Runs one sort update: executeRequest invokes UpdateSortCall, routes failures to
 * UpdateSortResult, and only logs the response on success.
 */
package cn.galtator.cloudphone.home.viewmodel

import cn.galtator.cloudphone.service.executeRequest
import cn.galtator.cloudphone.service.vo.BaseResponse
import com.tencent.mars.xlog.Log

/**
 * 更新云机排序任务：发起请求，失败时交由失败处理，成功时记录日志
 *
 */
class UpdateSortTask(
    private val sortList: List<String>,
    private val model: HomeViewModel,
) {
    suspend fun run() {
        // A null result makes the elvis return exit early, so the success log below is written
        // only for a non-null response.
        val result = executeRequest<BaseResponse> {
            call { UpdateSortCall(sortList).invoke() }
            onFailure { UpdateSortResult(model).onResult(it) }
        } ?: return
        Log.i("HomeViewModel", "updateSort success$result")
    }
}
