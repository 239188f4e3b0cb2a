/*
 * Handles a failed start-up-time request by setting Loading(false, true) on the home view model's
 * stateLiveData, then toasting the failure message.
 */
package cn.galtator.cloudphone.home.viewmodel

import cn.galtator.cloudphone.service.ApiResult
import com.blankj.utilcode.util.ToastUtils

/**
 * 启动时间设置失败处理
 *
 */
class SetStartUpTimeError(
    private val model: HomeViewModel,
) {
    suspend fun onResult(result: ApiResult.Failure) {
        model.stateLiveData.value = HomeViewModel.UiState.Loading(false, true)
        ToastUtils.showShort(result.message)
    }
}
