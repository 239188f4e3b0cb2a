/*
 * Handles a failed pad-name update by setting Loading(false, true) on the home view model's
 * stateLiveData and toasting the failure's message.
 */
package cn.galtator.cloudphone.home.viewmodel

import cn.galtator.cloudphone.service.ApiResult
import com.blankj.utilcode.util.ToastUtils

/**
 * 更新云机名称失败处理
 *
 */
class UpdatePadNameError(
    private val model: HomeViewModel,
) {
    suspend fun onResult(result: ApiResult.Failure) {
        model.stateLiveData.value = HomeViewModel.UiState.Loading(false, true)
        ToastUtils.showShort(result.message)
    }
}
