/*
 * Handles a failed pod-status update by writing two states to the home view model's stateLiveData.
 */
package cn.galtator.cloudphone.home.viewmodel

import cn.galtator.cloudphone.service.ApiResult

/**
 * 更新火山云机Pod状态失败处理
 *
 */
class UpdateVolcanoPodStatusError(
    private val model: HomeViewModel,
) {
    suspend fun onResult(result: ApiResult.Failure) {
        model.stateLiveData.value = HomeViewModel.UiState.Loading(false, true)
        // This replaces the Loading state right away and uses result.toString() rather than
        // result.message, so the shown text is the whole failure object.
        model.stateLiveData.value = HomeViewModel.UiState.Message(result.toString())
    }
}
