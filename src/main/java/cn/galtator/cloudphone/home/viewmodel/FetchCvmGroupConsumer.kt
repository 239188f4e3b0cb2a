/*
 * Sets the UI state to Success with the fetched data, then to a Loading state, and finally back to
 * Idle.
 */
package cn.galtator.cloudphone.home.viewmodel

import cn.galtator.cloudphone.service.FetchResult

private fun consumeCvmGroupItem(model: HomeViewModel, item: FetchResult.Result) {
    model.uiStateLiveData().value = HomeViewModel.UiState.Success(data = item.data)
    model.uiStateLiveData().value = HomeViewModel.UiState.Loading(false, true)
    model.uiStateLiveData().value = HomeViewModel.UiState.Idle
}
