package cn.galtator.cloudphone.service.vo

import cn.galtator.cloudphone.service.HttpResult

import com.blankj.utilcode.util.ToastUtils
import com.galtator.R

/**
 * Shows the failure toast and resets the UI state.
 */
private suspend fun HomeViewModel.onBatchRootFailed(failure: HttpResult.Failure) {
    // The failure's own details are ignored; a fixed request-failed message is shown.
    ToastUtils.showShort(R.string.requestFailed)
    uiState.value = HomeViewModel.UiState.ViewState(false, true)
}
