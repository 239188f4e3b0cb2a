/*
 * Turns a failed sort update into a Message state carrying result.message; unlike the other
 * failure handlers, it sets no Loading state.
 */
package cn.galtator.cloudphone.home.viewmodel

import cn.galtator.cloudphone.service.ApiResult

/**
 * 更新云机排序失败处理
 *
 */
class UpdateSortResult(
    private val model: HomeViewModel,
) {
    suspend fun onResult(result: ApiResult.Failure) {
        model.stateLiveData.value = HomeViewModel.UiState.Message(result.message)
    }
}
