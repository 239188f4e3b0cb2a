/*
 * Extension that makes the activity's view model fetch its renewal data.
 */
package cn.galtator.cloudphone.home

internal suspend fun RenewDeviceActivity.loadCvmList() {
    viewModel.fetchRenewData()
}
